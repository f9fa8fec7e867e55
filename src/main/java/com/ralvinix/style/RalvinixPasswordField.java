/*
 * Creates an empty password field that draws its text in the shared common font from
 * RalvinixCommon.
 */
package com.ralvinix.style;

import javax.swing.JPasswordField;

/**
 * The Ralvinix style password field.
 */
public class RalvinixPasswordField extends JPasswordField
{
  private static final long serialVersionUID = 1L;

  public RalvinixPasswordField()
  {
    super();
    setFont( RalvinixCommon.RalvinixFontCommon );
  }
}
