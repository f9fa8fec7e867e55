/*
 * Creates a default slider painted on the common background color from RalvinixCommon.
 */
package com.ralvinix.style;

import javax.swing.JSlider;

/**
 * The Ralvinix style slider.
 */
public class RalvinixSlider extends JSlider
{
  private static final long serialVersionUID = 1L;

  public RalvinixSlider()
  {
    super();
    setBackground( RalvinixCommon.RalvinixColorCommon );
  }
}
