package com.ralvinix.style;

import javax.swing.JPanel;

/**
 * The Ralvinix style panel: a JPanel with the common background.
 */
public class RalvinixPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  public RalvinixPanel()
  {
    super();
    setBackground( RalvinixCommon.RalvinixColorCommon );
  }
}
