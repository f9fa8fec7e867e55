/*
 * Static factories for buttons of one fixed size, 90 by 25, placed at an absolute position and
 * carrying either the given text or a localised OK, Cancel or Exit caption. Because they are
 * placed with setBounds, the parent container needs a null layout for the position to hold.
 */
package com.ralvinix.omcfg.guiutil;

import com.ralvinix.omcfg.util.UtilLocale;
import com.ralvinix.style.RalvinixButton;

/*
 * button utils
 */
public class GuiUtilButton
{ 
	public static final int widthButton=90;
	public static final int heightButton=25;

	/*
	 * create general button
	 */		
	public static RalvinixButton ButtonGeneral(int PositionX, int PositionY, String Text)
	{
		RalvinixButton buttonGeneral = new RalvinixButton();
		buttonGeneral.setBounds(PositionX, PositionY, widthButton, heightButton);
		buttonGeneral.setText(Text);
		
		return buttonGeneral;
	}
		
	/*
	 * create ok button
	 */		
	public static RalvinixButton ButtonOK(int PositionX, int PositionY)
	{
		return ButtonGeneral(PositionX, PositionY, UtilLocale.getString("TXT_OK"));
	}
		
	/*
	 * create cancel button
	 */
	public static RalvinixButton ButtonCancel(int PositionX, int PositionY)
	{
		return ButtonGeneral(PositionX, PositionY, UtilLocale.getString("TXT_CANCEL"));
	}
	
	/*
	 * create exit button
	 */
	public static RalvinixButton ButtonExit(int PositionX, int PositionY)
	{
		return ButtonGeneral(PositionX, PositionY, UtilLocale.getString("TXT_EXIT"));
	}
}
