/*
 * Flat rounded button that paints its own background in one of four colours: disabled, pressed,
 * rollover or normal. JButton then draws the text and icon over it. initialize turns off the
 * default fill, opacity, border and focus painting so only the custom shape shows, and sets white
 * text. Every constructor calls initialize after the superclass is built.
 */
package com.ralvinix.style;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.UIManager;

public class RalvinixButton extends JButton{

	public Color RalvinixColorButton1 = new Color(76,189,233);
	public Color RalvinixColorButton2 = new Color(0,161,224);
	public Color RalvinixColorButton3 = new Color(0,129,179);
	public Color RalvinixColorButton4 = new Color(204, 205, 206);

	public Font RalvinixFontCommon = new Font("Arial", Font.PLAIN, 12);
	
	private static final long serialVersionUID = -6722929281679833749L;
	Paint rolloverPaint;
	Paint disablePaint;
	Paint pressedPaint;
	Paint defaultPaint;
		
	public RalvinixButton() {
	    super();
	    this.initialize();
	  }
	
	public RalvinixButton(String text) {
	    super(text);
	    this.initialize();
	  }
	
	public RalvinixButton(Icon icon) {
		    super(icon);
		    this.initialize();
		  }
  
  public RalvinixButton(String text, Action a) {
    super(text);
    super.setAction(a);
    this.initialize();
  }
  
  protected void initialize() {
	  this.setContentAreaFilled(false);      // make the button transparent           
      this.setOpaque(false);                 // not opaque                   
	  // The margin is narrowed to 2 pixels on the left and right sides only.
	  Insets insets = this.getMargin();
	  insets.left = 2;
	  insets.right = 2;
	  this.setMargin(insets);
	  this.setBackground(Color.WHITE);
	  this.setBorder(null);
	  // This writes a global UIManager default, so it affects all buttons, not just this one.
	  UIManager.put("Button.defaultButtonFollowsFocus", Boolean.TRUE);
	  this.setFocusPainted(false);	  
	  this.setFont(RalvinixFontCommon);
	  this.setForeground(Color.WHITE);
  }
  
  @Override
  protected void paintComponent(Graphics g) {
    ButtonModel model = this.getModel();
    // Painting on a copy keeps the antialiasing hint from leaking into super.paintComponent; the
    // copy is disposed afterwards.
    Graphics2D g2d = (Graphics2D) g.create();
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    Color clrBg;
    if (!this.isEnabled()) 
    	clrBg = RalvinixColorButton4;
    else
    {
        // Pressed is tested before rollover because a pressed button is normally also under the
        // mouse.
        if  (model.isPressed()) 
        	clrBg = RalvinixColorButton3;
        else if  (model.isRollover()) 
        		clrBg = RalvinixColorButton1;           
        	else clrBg = RalvinixColorButton2;                	           
    }

        // The darker full-size shape shows as an edge around the inset fill; for a 68x21 button
        // the fill is 66x19 at x = 1, leaving 1 pixel at each side and 2 pixels at the bottom.
        g2d.setColor(clrBg.darker());
        g2d.fillRoundRect(0, 0, this.getWidth()-0, this.getHeight()-0, 12, 12);                  
        g2d.setColor(clrBg);
        g2d.fillRoundRect(1, 0, this.getWidth()-2, this.getHeight()-2, 10, 10);

      g2d.dispose();    
    // The text and icon are drawn last; with content-area filling off, they do not paint over the
    // custom background.
    super.paintComponent(g);
  }
  
}
