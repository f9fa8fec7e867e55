/*
 * Creates a menu bar with the shared bar background and an empty border, so no outline is drawn
 * around the bar.
 */
package com.ralvinix.style;

import javax.swing.BorderFactory;
import javax.swing.JMenuBar;

/**
 * The Ralvinix style menu bar.
 */
public class RalvinixMenuBar extends JMenuBar
{
  private static final long serialVersionUID = 1L;

  public RalvinixMenuBar()
  {
    super();
    setBackground( RalvinixCommon.MitelStatusBarBackground );
    setBorder( BorderFactory.createEmptyBorder() );
  }
}
