/*
 * Creates a default split pane whose background is the common color from RalvinixCommon.
 */
package com.ralvinix.style;

import javax.swing.JSplitPane;

/**
 * The Ralvinix style split pane.
 */
public class RalvinixSplitPane extends JSplitPane
{
  private static final long serialVersionUID = 1L;

  public RalvinixSplitPane()
  {
    super();
    setBackground( RalvinixCommon.RalvinixColorCommon );
  }
}
