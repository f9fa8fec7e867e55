/*
 * Paints a toolbar by tiling one background image horizontally from x = 0 across the component's
 * width, without the default opaque fill or a call to paint.
 */
package com.ralvinix.style;

import com.ralvinix.util.UtilResource;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.ToolBarUI;

public class RalvinixToolBarUI extends ToolBarUI
{
  private final Image toolbarImg;

  // constructor
  public RalvinixToolBarUI()
  {
    super();

    // retreive image for repeating
    toolbarImg = UtilResource.createImage(this.getClass(), "iconbar_bgc.png");
  }
  
  public static ComponentUI createUI( JComponent iComponent )
  {
    return new RalvinixToolBarUI();
  }

  public void update( Graphics iG, JComponent iComponent )
  {
    // Steps by the image's width, so a toolbar 250 wide with a 100-pixel image draws copies at 0,
    // 100 and 200, with the last one clipped.
    for ( int _posX = 0; _posX < iComponent.getWidth(); _posX = _posX + toolbarImg.getWidth( null ) )
    {
      iG.drawImage( toolbarImg, _posX, 0, null );
    }
  }

  public void installUI( JComponent iComponent )
  {
    super.installUI( iComponent );
  }
}
