/*
 * Creates a tabbed pane whose tab titles use the common font and whose background is the common
 * color.
 */
package com.ralvinix.style;

import javax.swing.JTabbedPane;

/**
 * The Ralvinix style tabbed pane.
 */
public class RalvinixTabbedPane extends JTabbedPane
{
  private static final long serialVersionUID = 1L;

  public RalvinixTabbedPane()
  {
    super();
    setFont( RalvinixCommon.RalvinixFontCommon );
    setBackground( RalvinixCommon.RalvinixColorCommon );
  }
}
