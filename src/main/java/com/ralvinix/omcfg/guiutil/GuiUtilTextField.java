package com.ralvinix.omcfg.guiutil;

import com.ralvinix.style.RalvinixCommon;
import com.ralvinix.style.RalvinixTextField;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Objects;

/**
 * Basically the same as the RalvinixTextField but indeed enhanced by a
 * GuiUtilChangeHandler member.
 */
public class GuiUtilTextField extends RalvinixTextField implements KeyListener {

	private static final long serialVersionUID = 1L;

	// change handler notified when the text is edited
	private GuiUtilChangeHandler utilChangeHandler = null;

	/** this is the holder for the string before the change */
	private String currentText = "";

	private String initialText;

	private boolean changed = false;

	/**
	 * default constructor
	 */
	public GuiUtilTextField() {
		super();
	}

	/**
	 * constructor with additional parameter handler to an action listener. Using
	 * this shall signal that an event must be set in order to change the profile
	 * ComboBox to "Changed"
	 * 
	 * @param utilChangeHandler
	 */
	public GuiUtilTextField(GuiUtilChangeHandler utilChangeHandler) {
		super();
		if (utilChangeHandler != null) {
			this.utilChangeHandler = utilChangeHandler;
			this.addKeyListener(this);
		}
	}

	/**
	 * Override setText to register initial/current text low level handles.
	 */
	public void setText(String text) {
		super.setText(text);
		this.currentText = text;
		this.initialText = text;
	}

	/**
	 * Marks the field as changed regardless of its text. The flag is reset by
	 * the next call of isChange().
	 * 
	 */
	public void setChanged() {
		changed = true;
	}

	/**
	 * True once after setChanged (the flag is consumed), otherwise when the text differs from the
	 * last setText. currentText only moves on key release, which is registered only when a change
	 * handler was given.
	 */
	public boolean isChange() {
		if (changed) {
			changed = false;
			return true;
		} else {
			return !Objects.equals(initialText, currentText);
		}
	}

	/**
	 * Important for the cases where some fields can not be changed by the UI
	 * and hence may remain tri-state. Hence simply ask if value over interface
	 * is undefined.
	 * 
	 * @return - true if value is not in an undefined state i.e. not RalvinixTriState
	 */
	public boolean isNotTristate() {
		boolean isEditable = !(this.getText()
				.equals(RalvinixCommon.RalvinixTriStateText));
		return isEditable;
	}

	public void keyPressed(KeyEvent event) {
	}

	public void keyReleased(KeyEvent event) {
		String newText = this.getText();
		// The handler is activated only while it is not yet activated. A null text is ignored.
		if ((utilChangeHandler != null) && (!utilChangeHandler.isActivated())
				&& (newText != null)) {
			if (currentText == null) {
				if (newText.length() > 0) {
					// any non empty input is regarded as a change to non empty
					// things, aye
					utilChangeHandler.activate();
				}// if
			} else {
				// text is not null
				if (!currentText.equals(newText)) {
					// old and new string do not match, so activate the handle
					utilChangeHandler.activate();
				}
			}
		}// if
		// Always updated, so the next keystroke is compared against the latest text rather than
		// the original.
		currentText = newText;
	}

	public void keyTyped(KeyEvent event) {
	}
}// class GuiUtilTextField
