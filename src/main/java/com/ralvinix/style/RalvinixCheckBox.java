/*
 * Styled checkbox with image icons for the four selected/enabled combinations, the shared font and
 * background, and an optional red frame. mark turns the frame on and clear turns it off. The icons
 * sit in static fields shared by all instances. Each constructor ends in initialize, so an icon
 * passed to a constructor is replaced by these images.
 */
package com.ralvinix.style;

import com.ralvinix.util.UtilResource;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

public class RalvinixCheckBox extends JCheckBox {
	public static Icon iconUnselected = UtilResource.createImageIcon(RalvinixCheckBox.class, "unselectedCheckbox.png");
	public static Icon iconSelected = UtilResource.createImageIcon(RalvinixCheckBox.class, "selectedCheckbox.png");
	static Icon iconUnselectedDisabled = UtilResource.createImageIcon(RalvinixCheckBox.class, "uncheckedDisabledCheckbox.png");
	static Icon iconSelectedDisabled = UtilResource.createImageIcon(RalvinixCheckBox.class, "checkedDisabledCheckbox.png");
	
	private boolean errorFrame=false;
	
	private static final long serialVersionUID = 1L;

	public RalvinixCheckBox() {
		super();
		initialize();
	}

	public RalvinixCheckBox(Icon icon) {
		super(icon);
		initialize();
	}

	public RalvinixCheckBox(String text) {
		super(text);
		initialize();
	}

	public RalvinixCheckBox(Action a) {
		super(a);
		initialize();
	}

	public RalvinixCheckBox(Icon icon, boolean selected) {
		super(icon, selected);
		initialize();
	}

	public RalvinixCheckBox(String text, boolean selected) {
		super(text, selected);
		initialize();
	}

	public RalvinixCheckBox(String text, Icon icon) {
		super(text, icon);
		initialize();
	}

	public RalvinixCheckBox(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
		initialize();
	}
	
	/**
	 * Sized from the shared default dimension and placed at x, y, which suits containers with a
	 * null layout.
	 */
	public RalvinixCheckBox (int x, int y){
		initialize();
		this.setSize(RalvinixCommon.RalvinixCheckBoxDefDimension);
		this.setLocation(x, y);			
	}

	protected void initialize() {
		
		this.setFont(RalvinixCommon.RalvinixFontCommon);
		this.setBackground(RalvinixCommon.RalvinixColorCommon);
		
		this.setVerticalAlignment(TOP);
		this.setIcon(iconUnselected);
		this.setSelectedIcon(iconSelected);
		this.setDisabledIcon(iconUnselectedDisabled);
		this.setDisabledSelectedIcon(iconSelectedDisabled);
	}
	
	protected int getControlSize(){
		return 5;
	}
	
	@Override
	public Rectangle getVisibleRect(){
		Rectangle myRect= super.getVisibleRect();
		// Every caller gets a rectangle only 2 pixels high, whatever area is actually visible.
		myRect.height=2;
		return myRect;		
	}
		
    @Override
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);        
        // Drawn after the normal painting so it lies on top; the two nested rectangles make a
        // 2-pixel outline from 3 to 19.
        if (this.errorFrame){
        	g.setColor(Color.red);
        	g.drawRect(3, 3, 16, 16);
        	g.drawRect(4, 4, 14, 14);
        }
    }
    
    /**
     * Neither mark nor clear repaints, so the frame appears or disappears on the next paint.
     */
    public void mark(){
    	this.errorFrame=true;
    }
    
    public void clear(){
    	this.errorFrame=false;
    }

}
