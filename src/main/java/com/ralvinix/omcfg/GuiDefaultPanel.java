package com.ralvinix.omcfg;

import com.ralvinix.style.RalvinixCommon;
import com.ralvinix.style.RalvinixLabel;
import com.ralvinix.style.RalvinixPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;

/**
 * This class handles the default panel of the GUI, optionally
 * showing the company logo.
 */
public class GuiDefaultPanel extends RalvinixPanel {
	
	// **********************************************************************************
	// *** attributes ***
	// **********************************************************************************

	private static final long serialVersionUID = 1L;

	// **********************************************************************************
	// *** constructor ***
	// **********************************************************************************

	/**
	 * Creates the default panel and optionally adds the company logo.
	 * 
	 * @param showLogo Indicates if company logo should be displayed
	 */
	public GuiDefaultPanel(boolean showLogo) {
		initialize(showLogo);
	}
	
	// **********************************************************************************
	// *** panel initialization ***
	// **********************************************************************************
	
	/**
	 * Initializes the panel with the company logo.
	 * 
	 * @param showLogo Indicates if company logo should be displayed
	 */
	private void initialize(boolean showLogo) {
		
		// set panel layout and constraints
		// to center company logo
		if(showLogo){
			// This is only reached when showLogo is true. Otherwise the panel keeps its default
			// layout and has no children.
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			// GridBagLayout centers a single component at cell 0,0 with default constraints, and
			// it overrides any location set on that component.
			this.setLayout(new GridBagLayout());
			
			// add company logo
			ImageIcon imageLogo = (new RalvinixCommon()).getCompanyLogo();
			RalvinixLabel logo = new RalvinixLabel(imageLogo);
			logo.setLocation(getWidth()/2, getHeight()/2);
			this.add(logo, gridBagConstraints);		
		}
	}
}
