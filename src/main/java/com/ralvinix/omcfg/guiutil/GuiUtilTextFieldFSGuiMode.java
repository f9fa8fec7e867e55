package com.ralvinix.omcfg.guiutil;

import com.ralvinix.style.RalvinixCommon;

/**
 * Used for configuration settings that become automatically set when a
 * certain GUI MODE is selected rather than manually letting the user set those
 * individually.
 *  
 */
public class GuiUtilTextFieldFSGuiMode extends GuiUtilTextFieldFS {

	private static final long serialVersionUID = 1L;

	/**
	 * true iff this textbox can ever be editable; if it is false, the field
	 * cannot be edited in any case.
	 */
	private boolean allowEdit;

	/**
	 * 
	 * @param x
	 *          x-position
	 * @param y
	 *          y-position
	 * @param sizeType
	 *          - textfield sizetype
	 * @param changeHandler
	 * @param allowEdit -
	 *          true iff this textbox can ever be editable; if it is false, the
	 *          field cannot be edited in any case.
	 */
	public GuiUtilTextFieldFSGuiMode(int x, int y,
			RalvinixCommon.TextFieldSizeType sizeType, GuiUtilChangeHandler changeHandler,
			boolean allowEdit) {

		super(x, y, sizeType, changeHandler);
		// Any setEditable call made during superclass construction runs the override while
		// allowEdit is still false, and is dropped.
		this.allowEdit = allowEdit;
		
		// this shall protect all inhheriting classes' not to enable this textfield
		if (!allowEdit) {
			// Calls the superclass directly because the override below ignores every request when
			// allowEdit is false.
			super.setEditable(false);
		}
	} // ctor


	/**
	 * Passes the editable state on only if editing is allowed at all.
	 */
	public void setEditable(boolean isEditable) {

		// When editing is not allowed, requests are dropped silently, so subclasses and callers
		// cannot make the field editable.
		if (allowEdit) {
			super.setEditable(isEditable);
		}
	} // setEditable
} // class
