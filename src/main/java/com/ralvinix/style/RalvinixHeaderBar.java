package com.ralvinix.style;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * The header bar above a panel; colored by default, light when created with false.
 */
public class RalvinixHeaderBar extends JPanel
{
  private static final long serialVersionUID = 1L;

  public RalvinixHeaderBar()
  {
    this( true );
  }

  public RalvinixHeaderBar( boolean colored )
  {
    super( new FlowLayout( FlowLayout.LEFT, 2, 6 ) );
    setBackground( colored ? RalvinixCommon.MitelStatusBarBackground : RalvinixCommon.RalvinixColorBorderCommon );
  }
}
