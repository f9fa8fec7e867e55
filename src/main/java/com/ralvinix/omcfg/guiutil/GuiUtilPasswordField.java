package com.ralvinix.omcfg.guiutil;

import com.ralvinix.style.RalvinixPasswordField;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * The password twin of GuiUtilTextField: a RalvinixPasswordField that
 * activates its GuiUtilChangeHandler when the password is edited.
 */
public class GuiUtilPasswordField extends RalvinixPasswordField {

	private static final long serialVersionUID = 1L;

	/**
	 * default constructor
	 */
	public GuiUtilPasswordField() {
		super();
	}

	/**
	 * constructor with a change handler that is activated by any edit
	 * 
	 * @param utilChangeHandler
	 */
	public GuiUtilPasswordField(final GuiUtilChangeHandler utilChangeHandler) {
		super();
		if (utilChangeHandler != null) {
			this.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent event) {
					if (!utilChangeHandler.isActivated())
						utilChangeHandler.activate();
				}
			});
		}
	}
}// class GuiUtilPasswordField
