package com.ralvinix.style;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The status bar at the bottom of the main window.
 */
public class RalvinixStatusBar extends JPanel
{
  private static final long serialVersionUID = 1L;

  public RalvinixStatusBar()
  {
    super();
    setPreferredSize( new Dimension( 0, 22 ) );
  }
}
