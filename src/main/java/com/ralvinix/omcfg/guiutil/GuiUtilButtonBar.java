/*
 * Lays out a fixed-height row of dialog buttons at absolute positions: OK and Cancel always, and
 * Update, Restart and an info label on request. The constructor first computes the x positions,
 * then creates the buttons, and only then builds the change handler. The handler receives the OK
 * and Cancel buttons, plus the tabbed pane in the second constructor; built any earlier, it would
 * get nulls. OK and Cancel start disabled, so the handler decides when they can be used.
 */
package com.ralvinix.omcfg.guiutil;

import com.ralvinix.omcfg.util.UtilLocale;
import com.ralvinix.style.RalvinixButton;
import com.ralvinix.style.RalvinixLabel;
import com.ralvinix.style.RalvinixPanel;

import java.awt.Dimension;

public class GuiUtilButtonBar extends RalvinixPanel
{
	private static final long serialVersionUID = 1L;

	public RalvinixButton buttonOK = null;
	public RalvinixButton buttonCancel = null;
	public RalvinixButton buttonUpdate = null;
	public RalvinixButton buttonRestart = null;
	

	public RalvinixLabel labelInfo = null;
	
	public GuiUtilChangeHandler utilChangeHandler = null;
	
	/**
	 * These must be set before the getters run, since each button reads its x only when it is
	 * created.
	 */
	private int buttonOKPositionX = 0;
    private int buttonCancelPositionX = 0;
    private int buttonUpdatePositionX = 0;
    private int buttonRestartPositionX = 0;
    private int buttonSpace = 0;
    
    private int infoPositionX = 400;
    
    private GuiUtilTabbedPane tabbedPane=null;
    
    
	public GuiUtilButtonBar(int width, boolean updateRestart, boolean info)
	{
		super();
		initialize(width, updateRestart, info);
		utilChangeHandler = new GuiUtilChangeHandler(buttonOK, buttonCancel);
	}
	
	public GuiUtilButtonBar(int width, boolean updateRestart, boolean info,GuiUtilTabbedPane tabbedPane)
	{
		super();
		initialize(width, updateRestart, info);
		this.tabbedPane=tabbedPane;
		utilChangeHandler = new GuiUtilChangeHandler(buttonOK, buttonCancel,this.tabbedPane);
	}
	
    private void initialize(int width, boolean updateRestart, boolean info) 
    {
    	this.setLayout(null);
        // Preferred and maximum height are both 55, so a box-layout parent cannot stretch the bar
        // vertically.
        this.setPreferredSize(new Dimension(width, 55));
        this.setMaximumSize(new Dimension(width, 55));
        this.setAlignmentX(LEFT_ALIGNMENT);
        
        // With extras the buttons are packed from the left with 55 pixel gaps: OK at 55, Cancel at
        // 200, Update at 345, Restart at 490.
        if (updateRestart || info)
        {
        	 buttonSpace = 55;
        	 buttonOKPositionX = buttonSpace;
             buttonCancelPositionX = buttonOKPositionX + 90 + buttonSpace;
             buttonUpdatePositionX = buttonCancelPositionX + 90 + buttonSpace;
             buttonRestartPositionX = buttonUpdatePositionX + 90 + buttonSpace;
        }
        else
        {
        	// Without extras, OK and Cancel are centred as one group 250 pixels wide; e.g. width
        	// 400 gives OK at 75 and Cancel at 235.
        	buttonSpace = 70;
        	buttonOKPositionX = (width - (90 * 2) - buttonSpace) / 2;
        	buttonCancelPositionX = buttonOKPositionX + 90 + buttonSpace;
        }
        
        this.add(getButtonOK(), null);
        this.add(getButtonCancel(), null);
        
        if (updateRestart)
        {
        	this.add(getButtonUpdate(), null);
            this.add(getButtonRestart(), null);
        }
        // The info label sits at a fixed x of 400, whatever the width.
        if (info) this.add(getLabelInfo(), null);
    }

    private RalvinixButton getButtonOK() {
        if (buttonOK == null) {
            buttonOK = new RalvinixButton();
            buttonOK.setText(UtilLocale.getString("TXT_OK"));
            buttonOK.setBounds(buttonOKPositionX, 15, 90, 25);
            // Stays disabled until the change handler activates it.
            buttonOK.setEnabled(false);
        }
        return buttonOK;
    }

    private RalvinixButton getButtonCancel() {
        if (buttonCancel == null) {
            buttonCancel = new RalvinixButton();
            buttonCancel.setText(UtilLocale.getString("TXT_CANCEL"));
            buttonCancel.setBounds(buttonCancelPositionX, 15, 90, 25);
            buttonCancel.setEnabled(false);
        }
        return buttonCancel;
    }
    
    private RalvinixButton getButtonUpdate() {
        if (buttonUpdate == null) {
            buttonUpdate = new RalvinixButton();
            // Starts disabled; only enableButtonUpdate turns it on.
            buttonUpdate.setEnabled(false);
            buttonUpdate.setText(UtilLocale.getString("TXT_UPDATE"));
            buttonUpdate.setToolTipText(UtilLocale.getString("TXT_REQUEST_IMMEDIATE_RFP_SOFTWARE_UPDATE"));
            buttonUpdate.setBounds(buttonUpdatePositionX, 15, 90, 25);
        }
        return buttonUpdate;
    }
    
    public void enableButtonUpdate(boolean enable)
	{
		// Creates the button lazily if needed, so on a bar built without updateRestart this makes
		// a button at x 0 that is never added to the panel.
		getButtonUpdate().setEnabled(enable);
	}

    private RalvinixButton getButtonRestart() {
        if (buttonRestart == null) {
            buttonRestart = new RalvinixButton();
            buttonRestart.setText(UtilLocale.getString("TXT_RESTART"));
            buttonRestart.setToolTipText(UtilLocale.getString("TXT_REQUEST_OMM_RESTART"));
            buttonRestart.setBounds(buttonRestartPositionX, 15, 90, 25);
        }
        return buttonRestart;
    }
    
    private RalvinixLabel getLabelInfo()
    {
        if (labelInfo == null)
        {
        	labelInfo = new RalvinixLabel();
        	labelInfo.setBounds(infoPositionX, 10, 280, 47);
        	// Wrapped in html so the localised text wraps across lines within the 280 pixel width.
        	labelInfo.setText("<html>" + UtilLocale.getString("TXT_INFO_OMM_RESET_CHANGE_SETTINGS") + "</html>");
        	labelInfo.setIcon(GuiUtilIcon.getIconInfo(GuiUtilIcon.GuiUtilIconSizeEnum.IconSizeMedium));
        }
        return labelInfo;
    }
}
