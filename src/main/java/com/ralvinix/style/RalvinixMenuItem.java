/*
 * Creates a menu item with the shared menu item font and its foreground and background colors from
 * RalvinixCommon.
 */
package com.ralvinix.style;

import javax.swing.JMenuItem;

/**
 * The Ralvinix style menu item.
 */
public class RalvinixMenuItem extends JMenuItem
{
  private static final long serialVersionUID = 1L;

  public RalvinixMenuItem()
  {
    super();
    setFont( RalvinixCommon.RalvinixFontMenuItem );
    setForeground( RalvinixCommon.RalvinixColorMenuItemFg );
    setBackground( RalvinixCommon.RalvinixColorMenuItemBg );
  }
}
