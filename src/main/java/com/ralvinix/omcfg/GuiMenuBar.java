/*
 * Builds the application's menu bar with a General menu (Options, Exit) and a Help menu (EULA,
 * About). Each menu and item is created lazily by its getter, which also sets its localized text,
 * picks a keyboard mnemonic from that text and attaches a listener that opens a dialog or exits.
 * The constructor fetches the shared spy console and main frame from GuiMain before the menus are
 * built. Mnemonic choice depends on getter order: the General menu avoids the Help mnemonic, and
 * Exit avoids the Options mnemonic.
 */
package com.ralvinix.omcfg;

import com.ralvinix.omcfg.util.UtilConvert;
import com.ralvinix.omcfg.util.UtilLocale;
import com.ralvinix.style.RalvinixCheckBoxMenuItem;
import com.ralvinix.style.RalvinixMenu;
import com.ralvinix.style.RalvinixMenuBar;
import com.ralvinix.style.RalvinixMenuItem;

import java.awt.ComponentOrientation;
import java.awt.Dimension;

public class GuiMenuBar extends RalvinixMenuBar {

	private static final long serialVersionUID = 1L;
	
    private GuiMain guiMain = null;
    private RalvinixMenu menuHelp = null;
    private RalvinixMenu menuGeneral = null;
    // menu items of general menu 
    private RalvinixMenuItem menuItemOptions = null;
    private RalvinixMenuItem menuItemExit = null;
    private RalvinixCheckBoxMenuItem menuItemSpyConsole = null;
    // menu items of help menu 
    private RalvinixMenuItem menuItemEula = null;
    private RalvinixMenuItem menuItemAboutOMP = null;
    private GuiSpyConsole spyConsole;

	/**
	 * Inside GuiMain, this bar is built during GuiMain.initialize, after the main frame has
	 * already been stored, so guiMain is set by then.
	 */
	public GuiMenuBar() {
		super();
        spyConsole = GuiMain.getSpyConsole();
        guiMain = GuiMain.getGuiMainObject();
		initialize();
	}

	/*
	 * This method initializes this bar itself
	 *
	 */
	private void initialize() {
		
		Dimension da = new Dimension(350, 26);
		setSize(da);
		// Right to left orientation -> Help is in right corner!!!
		this.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT); 
		// With right-to-left orientation, the menu added first sits in the far right corner. Help
		// must also be built before General, because getMenuGeneral reads the Help mnemonic.
		add (getMenuHelp());
		add (getMenuGeneral());
        // Hands this bar to the spy console only once both menus have been added.
        spyConsole.initializeGuiMenuBarObject (this);
	}
	
	/**
	 * This method initializes menuHelp
	 *
	 * @return RalvinixMenu
	 */
	private RalvinixMenu getMenuHelp() {
		if (menuHelp == null) {
			menuHelp = new RalvinixMenu();
			String s = UtilLocale.getString ("TXT_HELP");
			menuHelp.setText (s);
            // Scans the text left to right and uses the first character that UtilConvert maps to a
            // key code. If no character maps, no mnemonic is set.
            Integer keyEvent = null;
            for (int i=0; i<s.length(); i++) {
                keyEvent = UtilConvert.getKeyEvent (s.charAt(i));
                if (keyEvent != null)
                    break;
            }
            if (keyEvent != null)
                menuHelp.setMnemonic(keyEvent);
			menuHelp.add(getMenuItemEula());
			menuHelp.add(getMenuItemAboutOMP());
		}
		return menuHelp;
	}
	
	/**
	 * This method initializes menuItemEula
	 * 
	 * @return RalvinixMenuItem
	 */
	private RalvinixMenuItem getMenuItemEula() {
		if (menuItemEula == null) {
			menuItemEula = new RalvinixMenuItem();
			String s = UtilLocale.getString ("TXT_INFO_20");
			menuItemEula.setText (s);
            Integer keyEvent = null;
            for (int i=0; i<s.length(); i++) {
                keyEvent = UtilConvert.getKeyEvent (s.charAt(i));
                if (keyEvent != null)
                    break;
            }
            if (keyEvent != null)
                menuItemEula.setMnemonic(keyEvent);
			menuItemEula.setEnabled(true);
			// Looks up the main frame at click time rather than using the guiMain field captured
			// in the constructor.
			menuItemEula.addActionListener(new java.awt.event.ActionListener() {
				// Note that we NEVER store a reference to the dialog object,
				// as we do not need it anywhere else.
				// Speicher effizient programmieren!
				public void actionPerformed(java.awt.event.ActionEvent e) {
					(new GuiEulaDlg (GuiMain.getGuiMainObject())).setVisible(true);	
				}
			});
		}
		return menuItemEula;
	}
	
	/**
	 * This method initializes menuItemAboutOMP
	 * 
	 * @return RalvinixMenuItem
	 */
	private RalvinixMenuItem getMenuItemAboutOMP() {
		if (menuItemAboutOMP == null) {
			menuItemAboutOMP = new RalvinixMenuItem();
			String s = UtilLocale.getString ("TXT_ABOUT") + " " + GuiCommon.ApplicationNameShort;
			menuItemAboutOMP.setText (s);
			menuItemAboutOMP.setEnabled(true);
			// Uses the guiMain reference stored by the constructor as the dialog owner.
			menuItemAboutOMP.addActionListener(new java.awt.event.ActionListener() {
				// Note that we NEVER store a reference to the dialog object,
				// as we do not need it anywhere else.
				// Speicher effizient programmieren!
				public void actionPerformed(java.awt.event.ActionEvent e) {
					(new GuiAboutDlg(guiMain)).setVisible(true);	
				}
			});
		}
		return menuItemAboutOMP;
	}
	
    /**
     * Sets the status of the spy menu item 
     */
    public void setMenuItemSpyConsole (Boolean status) {
        menuItemSpyConsole.setSelected(status); 
    }

    /**
     * This method initializes menuGeneral
     *
     * @return RalvinixMenu
     */
    private RalvinixMenu getMenuGeneral() {
        if (menuGeneral == null) {
            menuGeneral = new RalvinixMenu();
            String s = UtilLocale.getString ("TXT_GENERAL");
            menuGeneral.setText(s);
            // Like the Help scan, but it also skips a character whose key code matches the Help
            // menu's mnemonic. For example, if both texts start with the same letter, General
            // takes its next mappable letter. If the loop runs out without breaking, keyEvent
            // keeps the result for the last character.
            Integer keyEvent = null;
            for (int i=0; i<s.length(); i++) {
                keyEvent = UtilConvert.getKeyEvent (s.charAt(i));
                if (keyEvent != null && keyEvent != Integer.valueOf(menuHelp.getMnemonic()))
                    break;
            }
            if (keyEvent != null)
                menuGeneral.setMnemonic(keyEvent);
            // Options must be created before Exit, because getMenuItemExit reads the Options
            // mnemonic.
            menuGeneral.add(getMenuItemOptions());
            menuGeneral.add(getMenuItemExit());
        }
        return menuGeneral;
    }

    /**
     * This method initializes menuItemOptions
     * 
     * @return RalvinixMenuItem
     */
    private RalvinixMenuItem getMenuItemOptions() {
        if (menuItemOptions == null) {
            menuItemOptions = new RalvinixMenuItem();
            String s = UtilLocale.getString ("TXT_OPTIONS");
            menuItemOptions.setText(s);
            // Only the first character is tried, so the localized text must not be empty, or
            // charAt(0) throws.
            Integer keyEvent = UtilConvert.getKeyEvent (s.charAt (0));
            if (keyEvent != null)
                menuItemOptions.setMnemonic (keyEvent);
            menuItemOptions.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    (new GuiOptionsDlg()).setVisible(true);
                }
            });
        }
        return menuItemOptions;
    }

    /**
     * This method initializes menuItemExit
     * 
     * @return RalvinixMenuItem
     */
    private RalvinixMenuItem getMenuItemExit() {
        if (menuItemExit == null) {
            menuItemExit = new RalvinixMenuItem();
            String s = UtilLocale.getString ("TXT_EXIT");
            menuItemExit.setText(s);
            Integer keyEvent = null;
            // Skips the key code already taken by Options, so both items in the General menu get
            // different mnemonics whenever the text allows it.
            for (int i=0; i<s.length(); i++) {
                keyEvent = UtilConvert.getKeyEvent (s.charAt(i));
                if (keyEvent != null && keyEvent != Integer.valueOf(menuItemOptions.getMnemonic()))
                    break;
            }
            if (keyEvent != null)
                menuItemExit.setMnemonic(keyEvent);

            menuItemExit.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Passing null keeps the current locale. exitApplication then closes the spy
                    // file, writes the preferences and terminates the JVM.
                    if (guiMain != null)
                        guiMain.exitApplication(null);
                }
            });
        }
        return menuItemExit;  
    }

}
