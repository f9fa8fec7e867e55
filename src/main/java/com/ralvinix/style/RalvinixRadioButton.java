/*
 * Creates a radio button whose label uses the common font and whose background matches the
 * RalvinixPanel color.
 */
package com.ralvinix.style;

import javax.swing.JRadioButton;

/**
 * The Ralvinix style radio button.
 */
public class RalvinixRadioButton extends JRadioButton
{
  private static final long serialVersionUID = 1L;

  public RalvinixRadioButton()
  {
    super();
    setFont( RalvinixCommon.RalvinixFontCommon );
    setBackground( RalvinixCommon.RalvinixColorCommon );
  }
}
