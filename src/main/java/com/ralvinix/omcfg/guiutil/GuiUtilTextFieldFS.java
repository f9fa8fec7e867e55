package com.ralvinix.omcfg.guiutil;

import com.ralvinix.style.RalvinixCommon;

/**
 * Text fields with predefined ("F")ix ("S")ize to guarantee proper adjustment
 * of <bold>all</bold> elements in a panel.
 * 
 */
public class GuiUtilTextFieldFS extends GuiUtilTextField {
	private static final long serialVersionUID = 1L;

	/**
	 * Fixsized textfield with change listener
	 * 
	 * @param x
	 *          position
	 * @param y
	 *          position
	 * @param sizeType
	 *          What is the predefined width? default value is the system default
	 * @param changeHandler
	 *          - change handler to notify
	 */
	public GuiUtilTextFieldFS(int x, int y, RalvinixCommon.TextFieldSizeType sizeType,
			GuiUtilChangeHandler changeHandler) {
		super(changeHandler);
		// The height is always 18; only the width comes from the size type.
		super.setBounds(x, y, sizeType.width, 18);
	}

	/**
	 * Fixsized textfield WITHOUT change listener
	 * 
	 * @param x
	 *          position
	 * @param y
	 *          position
	 * @param sizeType
	 *          - What is the predefined width? default value is the system default
	 */
	public GuiUtilTextFieldFS(int x, int y, RalvinixCommon.TextFieldSizeType sizeType) {

		// This textfield shall be used with defined sizes throughout the
		// application
		super.setBounds(x, y, sizeType.width, 18);
	}
}// class
