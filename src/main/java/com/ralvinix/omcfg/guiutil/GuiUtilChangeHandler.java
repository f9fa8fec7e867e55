/*
 * Tracks whether the user has unsaved edits and shows that on the OK and Cancel buttons, on the
 * root pane's default button and on the tabbed pane's changed flag. Input components call activate
 * on each edit, and deactivate turns everything back. The default button is only touched once
 * initRootPane has supplied a root pane.
 */
package com.ralvinix.omcfg.guiutil;

import com.ralvinix.style.RalvinixButton;

import javax.swing.JRootPane;

/*
 * changeHandler => enable/disable buttons, depending on if settings have been changed
 */
public class GuiUtilChangeHandler
{
	private RalvinixButton buttonOK = null;
	private RalvinixButton buttonCancel = null;
	private JRootPane rootPane = null;
	/**
	 * When false, activate and deactivate leave Cancel's enabled state to the caller.
	 */
	private boolean enableCancelButton = true;
	private GuiUtilTabbedPane tabbedPane=null;
	
	private boolean activated = false;
	
	/*
	 * public constructor
	 */
	public GuiUtilChangeHandler(RalvinixButton buttonOK, RalvinixButton buttonCancel)
	{
		super();
		
		this.buttonOK = buttonOK;
		this.buttonCancel = buttonCancel;
	}
	
	public GuiUtilChangeHandler(RalvinixButton buttonOK, RalvinixButton buttonCancel, GuiUtilTabbedPane tabbedPane)
	{
		super();
		
		this.buttonOK = buttonOK;
		this.buttonCancel = buttonCancel;
		this.tabbedPane=tabbedPane;
	}
	
	/*
	 * public constructor
	 */
	public GuiUtilChangeHandler(RalvinixButton buttonOK, RalvinixButton buttonCancel, boolean enable_Cancel)
	{
		super();
		
		this.buttonOK = buttonOK;
		this.buttonCancel = buttonCancel;
		enableCancelButton = enable_Cancel;
	}

	/*
	 * initialize rootPane
	 */
	public void initRootPane(JRootPane rootPane)
	{
		// Null is ignored, so an earlier root pane stays in place.
		if (rootPane != null)
			this.rootPane = rootPane;
	}
	
	public boolean isActivated()
	{
		return activated;
	}
	
	public void activate()
	{
		activated = true;
		buttonOK.setEnabled(true);
		if (enableCancelButton) buttonCancel.setEnabled(true);
		if (rootPane != null) rootPane.setDefaultButton(buttonOK);
		if (tabbedPane != null) tabbedPane.setCurrentTabChanged(true);
	}
	
	/**
	 * Unlike activate, this leaves OK disabled and activated false and makes Cancel the default,
	 * so Enter presses Cancel. It enables Cancel even when enableCancelButton is false.
	 */
	public void activateOnError()
	{
		buttonCancel.setEnabled(true);
		if (rootPane != null) rootPane.setDefaultButton(buttonCancel);
		if (tabbedPane != null) tabbedPane.setCurrentTabChanged(true);
	}
	
	public void deactivate()
	{
		activated = false;
		buttonOK.setEnabled(false);
		if (enableCancelButton) buttonCancel.setEnabled(false);
		// Cancel becomes the default button, so Enter presses Cancel rather than OK.
		if (rootPane != null) rootPane.setDefaultButton(buttonCancel);	
		if (tabbedPane != null) tabbedPane.setCurrentTabChanged(false);
	}
}
