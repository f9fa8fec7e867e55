/*
 * Builds a toolbar painted by RalvinixToolBarUI, with rollover turned off, whose first child is a
 * label holding a logo image loaded as a class resource.
 */
package com.ralvinix.style;

import com.ralvinix.util.UtilResource;

import javax.swing.ImageIcon;
import javax.swing.JToolBar;

public class RalvinixToolBar extends JToolBar {
	/**
	 * Default value
	 */
	private static final long serialVersionUID = -4544882923946477117L;

    public RalvinixToolBar()
    {
    	super();
		// Fill with the repeated background image
		setUI(new RalvinixToolBarUI());
		
		setRollover(false);

		// add logo to toolbar
		ImageIcon logoImage = UtilResource.createImageIcon(this.getClass(), "MitelLogo-173X84.png");
		RalvinixLabel logoLabel = new RalvinixLabel(logoImage);
		logoLabel.setBounds(0, 0, 193, 84);
		add(logoLabel, null);
    }
}
