/*
 * Builds the RFP task bar: a fixed set of link buttons, each created disabled on first request and
 * wired so that a click calls the matching action method on the owning RfpPanel. The constructor
 * stores the panel and then runs initialize, which adds every button in display order and enables
 * only Scan, Add RFP and Load RFP Config. updateTaskBar then switches the selection-dependent
 * buttons on or off, reading rfpPanel.rfpCopyFrom and rfpPanel.rfpDetailPanelActive. Clear List is
 * driven only by setClearListState.
 */
package com.ralvinix.omcfg.rfpcfg;

import com.ralvinix.omcfg.guiutil.GuiUtilTaskPanel;
import com.ralvinix.omilibgui.ConfiguratorTable;
import com.ralvinix.style.RalvinixLinkButton;
import com.ralvinix.style.RalvinixPanel;

public class TaskPanel extends GuiUtilTaskPanel {
	private static final long serialVersionUID = 1L;

	// Button selection states, used for enabling and disabling buttons
	public static final int SELECTED_NONE = 0;
	/**
	 * Values accepted by updateTaskBar; any other number matches no case, so every button keeps
	 * its current state.
	 */
	public static final int SELECTED_SINGLE = 1;
	public static final int SELECTED_MULTI = 2;
	
    /**
     * Set once in the constructor and used by every button listener and by updateTaskBar, so it
     * must be non-null before a button is clicked or the selection changes.
     */
    private RfpPanel rfpPanel = null;
	
	private RalvinixLinkButton buttonScan = null;
	private RalvinixLinkButton buttonAddRfp = null;
	private RalvinixLinkButton buttonEditConfig = null;
	private RalvinixLinkButton buttonCopyConfig = null;
	private RalvinixLinkButton buttonPasteConfig = null;
	private RalvinixLinkButton buttonSendConfig = null;
	private RalvinixLinkButton buttonRemoveSelected = null;
	private RalvinixLinkButton buttonClearRfpList = null;
	private RalvinixLinkButton buttonSaveConfig = null;
	private RalvinixLinkButton buttonLoadConfig = null;
	private RalvinixLinkButton buttonResetConfig = null;
	
    public TaskPanel(RalvinixPanel panel, ConfiguratorTable table) {
    	// The cast throws ClassCastException if the given panel is not an RfpPanel, so
    	// construction fails before any button is built.
    	rfpPanel = (RfpPanel) panel;
        
        initialize();
    }
    
    /** 
     * This method initializes this
     */
    private void initialize() {
    	
    	// Each getter creates its button on the first call, so after these adds every button field
    	// is non-null; the setEnabled calls below depend on that. The order of the adds is the
    	// order the buttons appear in.
    	add(getButtonScan(), null);
    	add(getButtonAddRfp(), null);
    	add(getButtonClearRfpList(), null);
    	add(getButtonEditConfig(), null);
    	add(getButtonCopyConfig(), null);
    	add(getButtonPasteConfig(), null);
    	add(getButtonSendConfig(), null);
    	add(getButtonResetConfig(), null);
    	add(getButtonRemoveSelected(), null);
    	add(getButtonSaveConfig(), null);
    	add(getButtonLoadConfig(), null);
    	
    	// All buttons start disabled; these three need no table selection, so they are switched on
    	// here once. The rest wait for updateTaskBar, and Clear List waits for setClearListState.
    	buttonScan.setEnabled(true);
    	buttonAddRfp.setEnabled(true);
    	buttonLoadConfig.setEnabled(true);
    }
    
    /**
     * updateTaskBar never touches Clear List, so this call alone decides its state.
     */
    public void setClearListState(boolean enabled) {
    	buttonClearRfpList.setEnabled(enabled);
    }
    
    /**
     * This method enables and disables the buttons depending on the selection of the table
     */
    public void updateTaskBar(int selection) {
    	// Scan, Add RFP, Load RFP Config and Clear List are not changed in any case here.
    	switch (selection) {
    	// With nothing selected, every selection-dependent button is turned off, including Paste
    	// even if a copy source exists.
    	case SELECTED_NONE:
        	buttonEditConfig.setEnabled(false);
        	buttonCopyConfig.setEnabled(false);
        	buttonPasteConfig.setEnabled(false);
        	buttonSendConfig.setEnabled(false);
        	buttonResetConfig.setEnabled(false);
        	buttonRemoveSelected.setEnabled(false);
        	buttonSaveConfig.setEnabled(false);
        	break;
        	
    	case SELECTED_SINGLE:
        	// Paste is offered only after a copy source has been stored in rfpCopyFrom; in the
        	// single case this holds even while the detail panel is open.
        	buttonPasteConfig.setEnabled(rfpPanel.rfpCopyFrom != null);

        	// While the detail panel is shown, the actions that edit, copy, send or save the
        	// selection are blocked; Reset and Remove below stay enabled either way.
        	if (rfpPanel.rfpDetailPanelActive) {
            	buttonSendConfig.setEnabled(false);
            	buttonEditConfig.setEnabled(false);
            	buttonCopyConfig.setEnabled(false);
            	buttonSaveConfig.setEnabled(false);
        	} else {
                buttonSendConfig.setEnabled(true);
                buttonEditConfig.setEnabled(true);
                buttonCopyConfig.setEnabled(true);
            	buttonSaveConfig.setEnabled(true);
        	}
        	buttonResetConfig.setEnabled(true);
        	buttonRemoveSelected.setEnabled(true);
    		break;
    		
    	case SELECTED_MULTI:
    		// when multiple RFPs are selected disable the buttons which are only meaningful for
    		// a single RFP
    		buttonCopyConfig.setEnabled(false);
    		
            // Unlike the single case, Paste is also blocked while the detail panel is shown;
            // otherwise it again depends on a stored copy source.
            if (rfpPanel.rfpDetailPanelActive) {
            	buttonPasteConfig.setEnabled(false);
            	buttonEditConfig.setEnabled(false);
            	buttonSendConfig.setEnabled(false);
            	buttonSaveConfig.setEnabled(false);
            } else {
            	buttonEditConfig.setEnabled(true);
            	buttonPasteConfig.setEnabled(rfpPanel.rfpCopyFrom != null);
            	buttonSendConfig.setEnabled(true);
            	buttonSaveConfig.setEnabled(true);
            }
        	// Factory Reset is allowed only for a single selected RFP, while Remove works for any
        	// non-empty selection.
        	buttonResetConfig.setEnabled(false);
    		buttonRemoveSelected.setEnabled(true);
    		break;
    	}
    }

    /**
     * Scan button
     * 
     * @return RalvinixLinkButton
     */
    private RalvinixLinkButton getButtonScan() {
   		// Lazy creation: the listener is attached only when the button is first built, so repeated
   		// calls return the same button without stacking listeners. The other getters below follow
   		// the same pattern.
   		if (buttonScan == null) {	
   			buttonScan = createTaskButtonDisabled("Scan");
   			buttonScan.addActionListener(new java.awt.event.ActionListener() {
   				public void actionPerformed(java.awt.event.ActionEvent e) {
   					// rfpPanel is read when the click happens, not when the listener is built, so
   					// the panel set in the constructor is always the one used.
   					rfpPanel.taskBarActionScan();
   				}
   			});
   		}
   		return buttonScan;
    }
    
    /**
     * Clear RFP list button
     * 
     * @return RalvinixLinkButton
     */
    private RalvinixLinkButton getButtonClearRfpList() {
   		if (buttonClearRfpList == null) {	
   			buttonClearRfpList = createTaskButtonDisabled("Clear List");
   			buttonClearRfpList.addActionListener(new java.awt.event.ActionListener() {
   				public void actionPerformed(java.awt.event.ActionEvent e) {
   					rfpPanel.taskBarActionClearRfpList();
   				}
   			});
   		}
   		return buttonClearRfpList;
    }
    /**
     * Add RFP button
     * 
     * @return RalvinixLinkButton
     */
    private RalvinixLinkButton getButtonAddRfp() {
    	if (buttonAddRfp == null) {	
    		buttonAddRfp = createTaskButtonDisabled("Add RFP");
    		buttonAddRfp.addActionListener(new java.awt.event.ActionListener() {
    			public void actionPerformed(java.awt.event.ActionEvent e) {
    				rfpPanel.taskBarActionAddRFP();
    			}
    		});
    	}
    	return buttonAddRfp;
    }
    
    /**
     * Edit configuration button
     * 
     * @return RalvinixLinkButton
     */
    private RalvinixLinkButton getButtonEditConfig() {
   		if (buttonEditConfig == null) {	
   			buttonEditConfig = createTaskButtonDisabled("Edit configuration");
   			buttonEditConfig.addActionListener(new java.awt.event.ActionListener() {
   				public void actionPerformed(java.awt.event.ActionEvent e) {
   					// Passing true asks the panel to show the detail view; while it is shown,
   					// updateTaskBar disables this button again through rfpDetailPanelActive.
   					rfpPanel.showRfpDetails(true);
   				}
   			});
   		}
   		return buttonEditConfig;
    }
    
    /**
     * Copy configuration button
     * 
     * @return RalvinixLinkButton
     */
    private RalvinixLinkButton getButtonCopyConfig() {
   		if (buttonCopyConfig == null) {	
   			buttonCopyConfig = createTaskButtonDisabled("Copy Configuration");
   			buttonCopyConfig.addActionListener(new java.awt.event.ActionListener() {
   				public void actionPerformed(java.awt.event.ActionEvent e) {
   					// Copy is enabled only for a single selection; a later Paste is offered once
   					// rfpCopyFrom is set.
   					rfpPanel.taskBarActionCopy();
   				}
   			});
   		}
   		return buttonCopyConfig;
    }
    
    /**
     * Paste configuration button
     * 
     * @return RalvinixLinkButton
     */
    private RalvinixLinkButton getButtonPasteConfig() {
   		if (buttonPasteConfig == null) {	
   			buttonPasteConfig = createTaskButtonDisabled("Paste Configuration");
   			buttonPasteConfig.addActionListener(new java.awt.event.ActionListener() {
   				public void actionPerformed(java.awt.event.ActionEvent e) {
   					rfpPanel.taskBarActionPaste();
   				}
   			});
   		}
   		return buttonPasteConfig;
    }
    
    /**
     * Send configuration button
     * 
     * @return RalvinixLinkButton
     */
    private RalvinixLinkButton getButtonSendConfig() {
    	if (buttonSendConfig == null) {	
    		buttonSendConfig = createTaskButtonDisabled("Send Configuration");
    		buttonSendConfig.addActionListener(new java.awt.event.ActionListener() {
    			public void actionPerformed(java.awt.event.ActionEvent e) {
    				rfpPanel.taskBarActionSendConfiguration();
    			}
    		});
    	}
    	return buttonSendConfig;
    }
    
    /**
     * Set to Factory Defaults button
     * 
     * @return RalvinixLinkButton
     */
    private RalvinixLinkButton getButtonResetConfig() {
    	if (buttonResetConfig == null) {	
    		buttonResetConfig = createTaskButtonDisabled("Factory Reset");
    		buttonResetConfig.addActionListener(new java.awt.event.ActionListener() {
    			public void actionPerformed(java.awt.event.ActionEvent e) {
    				// Reachable only when exactly one RFP is selected, since SELECTED_MULTI and
    				// SELECTED_NONE disable this button.
    				rfpPanel.taskBarActionSetToFactoryDefaults();
    			}
    		});
    	}
    	return buttonResetConfig;
    }
    
    /**
     * Remove selected button
     * 
     * @return RalvinixLinkButton
     */
    private RalvinixLinkButton getButtonRemoveSelected() {
    	if (buttonRemoveSelected == null) {
   			buttonRemoveSelected = createTaskButtonDisabled("Remove selected RFP");
   			buttonRemoveSelected.addActionListener(new java.awt.event.ActionListener() {
   				public void actionPerformed(java.awt.event.ActionEvent e) {
   					// Enabled for single and multi selections alike, so the panel action must
   					// handle more than one selected RFP.
   					rfpPanel.taskBarActionRemoveRfps();
   				}
   			});
    	}
   		return buttonRemoveSelected;
    }
    
    /**
     * Save configuration to file button
     * 
     * @return RalvinixLinkButton
     */
    private RalvinixLinkButton getButtonSaveConfig() {
   		if (buttonSaveConfig == null) {	
   			buttonSaveConfig = createTaskButtonDisabled("Save RFP Config");
   			buttonSaveConfig.addActionListener(new java.awt.event.ActionListener() {
   				public void actionPerformed(java.awt.event.ActionEvent e) {
   					rfpPanel.taskBarActionSaveConfig();
   				}
   			});
   		}
   		return buttonSaveConfig;
    }
    
    /**
     * Load configuration from file button
     * 
     * @return RalvinixLinkButton
     */
    private RalvinixLinkButton getButtonLoadConfig() {
   		if (buttonLoadConfig == null) {	
   			buttonLoadConfig = createTaskButtonDisabled("Load RFP Config");
   			buttonLoadConfig.addActionListener(new java.awt.event.ActionListener() {
   				public void actionPerformed(java.awt.event.ActionEvent e) {
   					// Enabled in initialize and never disabled by updateTaskBar, so loading is
   					// available even when the table has no selection.
   					rfpPanel.taskBarActionLoadConfig();
   				}
   			});
   		}
   		return buttonLoadConfig;
    }
}
