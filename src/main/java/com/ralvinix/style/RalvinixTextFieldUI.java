/*
 * Paints text field backgrounds with a fixed colour chosen by editability, white when editable, so
 * the component's own background colour is not used here.
 */
package com.ralvinix.style;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.plaf.basic.BasicTextFieldUI;

public class RalvinixTextFieldUI extends BasicTextFieldUI
{
  /**
   * Paint the background
   * 
   * @see javax.swing.plaf.basic.BasicTextFieldUI#paintBackground(java.awt.Graphics)
   */
  protected void paintBackground( Graphics g )
  {
    if ( getComponent().isEditable() )
    {
      g.setColor( Color.white );
    }
    else
    {
      g.setColor( RalvinixCommon.RalvinixColorCommon );
    }

    g.fillRect( 0, 0, getComponent().getWidth(), getComponent().getHeight() );
  }

}
