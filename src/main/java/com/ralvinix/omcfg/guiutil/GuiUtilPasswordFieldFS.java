/*
 * A password field that takes its width from the given text-field size type and always has a
 * height of 18 at the given position.
 */
package com.ralvinix.omcfg.guiutil;

import com.ralvinix.style.RalvinixCommon;

public class GuiUtilPasswordFieldFS extends GuiUtilPasswordField
{
  private static final long serialVersionUID = 1L;

  public GuiUtilPasswordFieldFS(int xStart, int yStart, RalvinixCommon.TextFieldSizeType textFieldSizeType)
  {
    super();
    super.setBounds(xStart, yStart, textFieldSizeType.width, 18);
  }
  
  public GuiUtilPasswordFieldFS(int xStart, int yStart, RalvinixCommon.TextFieldSizeType textFieldSizeType, GuiUtilChangeHandler utilChangeAction)
  {
    super(utilChangeAction);
    super.setBounds(xStart, yStart, textFieldSizeType.width, 18);
  }

} // end class GuiUtilPasswordFieldFS
