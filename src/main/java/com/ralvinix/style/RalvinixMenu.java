/*
 * Creates a menu whose title uses the shared header font and menu foreground color from
 * RalvinixCommon.
 */
package com.ralvinix.style;

import javax.swing.JMenu;

/**
 * The Ralvinix style menu.
 */
public class RalvinixMenu extends JMenu
{
  private static final long serialVersionUID = 1L;

  public RalvinixMenu()
  {
    super();
    setFont( RalvinixCommon.RalvinixFontHeader );
    setForeground( RalvinixCommon.RalvinixColorMenuFg );
  }
}
