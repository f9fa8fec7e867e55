package com.ralvinix.omcfg;

import com.ralvinix.omcfg.util.UtilLocale;
import com.ralvinix.omcfg.util.UtilProdInfo;
import com.ralvinix.style.RalvinixButton;
import com.ralvinix.style.RalvinixCommon;
import com.ralvinix.style.RalvinixDialog;
import com.ralvinix.style.RalvinixLabel;
import com.ralvinix.style.RalvinixPanel;
import com.ralvinix.style.RalvinixToolBar;

import java.awt.BorderLayout;
import java.awt.Dialog;

/**
 * This class provides a About dialog for the GUI.
 */
public class GuiAboutDlg extends RalvinixDialog {

	// **********************************************************************************
	// *** attributes ***
	// **********************************************************************************

	private static final long serialVersionUID = 1L;
	// attributes for the about panel
	private RalvinixPanel contentPanel = null;
	private RalvinixPanel aboutPanel = null;
	private RalvinixButton buttonOK = null;
	private RalvinixLabel labelVersion = null;
	private RalvinixLabel labelVersionValue = null;
	private RalvinixLabel labelCopyright = null;
    private RalvinixLabel labelApplication = null;

    
	// **********************************************************************************
	// *** constructor ***
	// **********************************************************************************

    /**
	 * Creates an About dialog.
	 * 
	 * @param parent The parent frame
	 */
	public GuiAboutDlg(GuiMain parent) {
		super(parent);
		initialize();
	}

	// **********************************************************************************
	// *** initialize dialog ***
	// **********************************************************************************

	/**
	 * This method initializes this
	 */
	private void initialize() {
		
		// Size is fixed and resizing disabled because the children use absolute bounds laid out
		// for this 360 by 300 frame. For example, the OK button sits at x 135 = (360 - 90) / 2,
		// which centers it.
		this.setSize(360, 300);
		this.setResizable(false);
		// Centering uses the current size, so this must come after setSize. A null argument
		// centers the dialog on the screen rather than on the parent.
		this.setLocationRelativeTo(null);
		// Application modal blocks input to every other window of the application while the dialog
		// is shown.
		this.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		this.setTitle(UtilLocale.getString("TXT_ABOUT") + " " + GuiCommon.ApplicationNameShort);
		this.setContentPane(getAboutPanel());
	}

	/**
	 * This method initializes the about panel.
	 * 
	 * @return RalvinixPanel The content pane for the about dialog.
	 */
	private RalvinixPanel getAboutPanel() {

		if (contentPanel == null) {

			contentPanel = new RalvinixPanel();
			contentPanel.setLayout(new BorderLayout());
			contentPanel.add(new RalvinixToolBar(), BorderLayout.NORTH);	
			
			aboutPanel = new RalvinixPanel();
			// With a null layout every child must set its own bounds, or it stays zero-sized and
			// does not appear.
			aboutPanel.setLayout(null);
	        aboutPanel.add(getButtonOK(), null);
	        aboutPanel.add(getLabelVersion(), null);
	        aboutPanel.add(getLabelVersionValue(), null);
	        aboutPanel.add(getLabelCopyright(), null);
	        aboutPanel.add(getLabelApplication(), null);
	        
	        contentPanel.add(aboutPanel, BorderLayout.CENTER);
			// Enter triggers OK. getButtonOK returns the instance already added above, so both
			// refer to the same button.
			this.getRootPane().setDefaultButton(getButtonOK());
        }   
        return contentPanel;
    }  

	/**
	 * This method initializes button OK
	 * 
	 * @return RalvinixButton
	 */
	private RalvinixButton getButtonOK() {
        if (buttonOK == null) {
        	buttonOK = new RalvinixButton();
            buttonOK.setBounds(135, 140, 90, 25);
            buttonOK.setText(UtilLocale.getString("TXT_OK"));
            buttonOK.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
            		// This only hides the dialog. The lazily built components are kept, so showing
            		// it again reuses them unchanged.
            		GuiAboutDlg.this.setVisible(false);
                }
            });
        }
        return buttonOK;
    }
	
	/**
	 * This method initializes label "Version" in About dialog
     * 
	 * @return RalvinixLabel
	 */
	private RalvinixLabel getLabelVersion() {
        if (labelVersion == null) {
        	labelVersion = new RalvinixLabel();
            // The caption spans x 15 to 75, and the value label starts at x 80 on the same row.
            labelVersion.setBounds(15, 15, 60, 16);
            labelVersion.setFont(RalvinixCommon.RalvinixFontHeader);
            labelVersion.setText(UtilLocale.getString("TXT_VERSION") + ":");
        }
        return labelVersion;
    }
	
	/**
	 * This method initializes label which displays the product version 
     * in the About dialog.
	 * 
	 * @return RalvinixLabel
	 */
	private RalvinixLabel getLabelVersionValue() {
        if (labelVersionValue == null) {
        	labelVersionValue = new RalvinixLabel();
            labelVersionValue.setBounds(80, 15, 265, 32);
            labelVersionValue.setFont(RalvinixCommon.RalvinixFontHeader);
            String version = UtilProdInfo.getVersion();
    		// A null version, or the literal UNKNOWN_VERSION marker, is replaced by the localized
    		// unknown text.
    		if ((version == null) || (version.equals("UNKNOWN_VERSION"))){
    			version = UtilLocale.getString("TXT_UNKNOWN");
    		}
            // HTML lets a long version wrap inside the 32 pixel high bounds, which leaves room for
            // two header lines.
            labelVersionValue.setText("<html>" + version + "</html>");
        }
        return labelVersionValue;
    }
	
	/**
	 * This method initializes label which displays the copyright  
     * in the About dialog.
     * 
	 * @return RalvinixLabel
	 */
	private RalvinixLabel getLabelCopyright() {
        if (labelCopyright == null) {
        	labelCopyright = new RalvinixLabel();
            // A height of 48 leaves space for the two lines split by the br tag.
            labelCopyright.setBounds(15, 84, 330, 48);
            labelCopyright.setFont(RalvinixCommon.RalvinixFontHeader);
            labelCopyright.setText(
            		"<html>Copyright (c) 2010-2022 Sample Vendor Inc.,<br> All Rights Reserved</html>"
            		);
        }
        return labelCopyright;
    }
    
	/**
	 * This method initializes label which displays the application name
     * in the About dialog.
	 * 
	 * @return RalvinixLabel
	 */
	private RalvinixLabel getLabelApplication() {
        if (labelApplication == null) {
        	labelApplication = new RalvinixLabel();
            labelApplication.setBounds(15, 56, 330, 16);
            labelApplication.setFont(RalvinixCommon.RalvinixFontHeader);
            String applicationName = GuiCommon.ApplicationName;
            labelApplication.setText(applicationName);
        }
        return labelApplication;
    }
}
