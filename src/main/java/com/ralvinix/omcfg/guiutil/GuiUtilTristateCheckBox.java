package com.ralvinix.omcfg.guiutil;

import com.ralvinix.style.RalvinixTristateCheckbox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This created minor expansion to the tristate functionality of
 * RalvinixTristateCheckbox. It adds an ActionListener that simply does ->
 * activate() when the button is pressed. That can then be used as a trigger
 * for profile changes. The constructor can take a GuiUtilChangeHandler as an
 * argument to add the ActionListener
 */
public class GuiUtilTristateCheckBox extends RalvinixTristateCheckbox implements
		ActionListener {

	private static final long serialVersionUID = 1L;

	private GuiUtilChangeHandler utilChangeAction = null;

	/**
	 * default constructor
	 */
	public GuiUtilTristateCheckBox() {
		super();
	}

	/**
	 * constructor with additional parameter utilChangeAction to an action
	 * listener. Using this shall signal that an event must be set in order to
	 * change the profile ComboBox to "Changed"
	 * 
	 * @param utilChangeAction
	 */
	public GuiUtilTristateCheckBox(GuiUtilChangeHandler utilChangeAction) {
		super();
		if (utilChangeAction != null) {
			this.utilChangeAction = utilChangeAction;
			// The listener is registered only together with a handler; without one, pressing the
			// box triggers nothing here.
			this.addActionListener(this);
		}
	}

	/**
	 * this method is invoked when the checkbox is pressed and activates the
	 * change handler
	 */
	public void actionPerformed(ActionEvent e) {

		if (utilChangeAction != null) {
			// Called on every press without checking isActivated, unlike GuiUtilTextField.
			utilChangeAction.activate();
		}// if
	}
}
