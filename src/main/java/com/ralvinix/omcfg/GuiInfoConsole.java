package com.ralvinix.omcfg;

import com.ralvinix.omcfg.guiutil.GuiUtilIcon;
import com.ralvinix.omcfg.util.UtilLocale;
import com.ralvinix.style.RalvinixCommon;
import com.ralvinix.style.RalvinixHeaderBar;
import com.ralvinix.style.RalvinixLabel;
import com.ralvinix.style.RalvinixPanel;
import com.ralvinix.style.RalvinixScrollPane;
import com.ralvinix.style.RalvinixTextPane;
import com.ralvinix.util.UtilSpy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

/**
 * The class handles the info console as a component within the
 * main window.
 * Info text strings are modified and supported with appropriate icons.
 */
public class GuiInfoConsole extends RalvinixPanel {

	// **********************************************************************************
	// *** attributes ***
	// **********************************************************************************

	private static final long serialVersionUID = 1L;
	/**
	 * textPane is static, so all instances and the static show methods share one pane. A second
	 * GuiInfoConsole would move this pane into its own scroll pane, since a Swing component has
	 * only one parent.
	 */
	private static RalvinixTextPane textPane = null;
	private RalvinixScrollPane scrollPane = null;
	private RalvinixHeaderBar headerBar = null;
	private RalvinixLabel labelInfoConsole = null;

	// **********************************************************************************
	// *** message types enumeration ***
	// **********************************************************************************
	
	private enum MessageTypeEnum{
		
		// all message types of the info console
		InfoMessage,
		WarningMessage,
		ErrorMessage,
	}
	
	// **********************************************************************************
	// *** constructor ***
	// **********************************************************************************

	/**
	 * Creates an instance of this class with a header bar
	 * and a scrollable text pane.
	 */
	public GuiInfoConsole() {
		
		this.setLayout(new BorderLayout());
		this.add(this.getHeaderBar(), BorderLayout.NORTH);
		this.add(this.getScrollPane(), BorderLayout.CENTER);
	}
	
	// **********************************************************************************
	// *** RalvinixTextPane ***
	// **********************************************************************************
	
	/**
	 * Gets the RalvinixTextPane of the info console.
	 * Initializes this component if necessary.
	 *
	 * @return RalvinixTextPane
	 */
	private RalvinixTextPane getTextPane(){
		
		// Only the constructor reaches this, through getScrollPane. The static show methods use
		// textPane directly, so a GuiInfoConsole must be constructed before any message is shown.
		if(textPane == null){

			// create textPane
			textPane = new RalvinixTextPane();
			textPane.setEditable(false);
			textPane.setFont(RalvinixCommon.RalvinixFontInfoConsole);
		}
		return textPane;
	}
	
	// **********************************************************************************
	// *** RalvinixScrollPane ***
	// **********************************************************************************
	
	/**
	 * Gets the JScrollPane for the info console.
	 * 
	 * @return RalvinixScrollPane
	 */
	private JScrollPane getScrollPane(){
		
		if(scrollPane == null){
			
			// include info console text pane
			scrollPane = new RalvinixScrollPane(this.getTextPane());
			scrollPane.setBorder(new EmptyBorder(0,0,0,0));
		}
		return scrollPane;
	}
	
	// **********************************************************************************
	// *** RalvinixHeaderBar ***
	// **********************************************************************************
	
	/**
	 * Gets the RalvinixHeaderBar for the info console.
	 * 
	 * @return RalvinixHeaderBar
	 */
	private RalvinixHeaderBar getHeaderBar(){
		
		if(headerBar == null){
			
			// create header label
			labelInfoConsole = new RalvinixLabel();
			labelInfoConsole.setText(" " + UtilLocale.getString("TXT_INFO_CONSOLE"));
			labelInfoConsole.setFont(RalvinixCommon.RalvinixFontHeader);
			labelInfoConsole.setForeground(RalvinixCommon.RalvinixColorMenuFg);

			// create header bar
			headerBar = new RalvinixHeaderBar();
			headerBar.setPreferredSize(new Dimension(0, 30));
			headerBar.add(labelInfoConsole);
		}
		return headerBar;
	}
	
	// **********************************************************************************
	// *** methods to append a String (text part
	// *** of an info console message incl. information
	// *** type and time) to the info console text pane
	// **********************************************************************************

	/**
	 * Appends the given message to the info console area.
	 * Information type is INFO and the appropriate icon is displayed.
	 * 
	 * @param message		String attribute displayed in the info console
	 */
	public static void showInfo(String message){
		
		showMessage(MessageTypeEnum.InfoMessage, message);
	}

	/**
	 * Appends the given message to the info console area.
	 * Information type is WARNING and the appropriate icon is displayed.
	 * 
	 * @param message		String attribute displayed in the info console
	 */
	public static void showWarning(String message){
		
		showMessage(MessageTypeEnum.WarningMessage, message);
	}

	
	/**
	 * Appends the given message to the info console area.
	 * Information type is ERROR and the appropriate icon is displayed.
	 * 
	 * @param message		String attribute displayed in the info console
	 */
	public static void showError(String message){

		showMessage(MessageTypeEnum.ErrorMessage, message);
	}
	
	/**
	 * Appends the given message to the info console area.
	 * Information type icon and time are added to the message.
	 * 
	 * @param messageType		Type of the message, selects the icon
	 * @param message		String attribute displayed in the info console
	 */
	private static void showMessage(MessageTypeEnum messageType, String message){
		
		// get the clock time
		SimpleDateFormat clock = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
		Date now = new Date();
		
		ImageIcon icon = null;

		// prepare the respective information type
		switch (messageType){

			case WarningMessage:
				icon = GuiUtilIcon.getIconWarning(GuiUtilIcon.GuiUtilIconSizeEnum.IconSizeMedium);
			break;

			case ErrorMessage:
				icon = GuiUtilIcon.getIconError(GuiUtilIcon.GuiUtilIconSizeEnum.IconSizeMedium);
			break;

			// This branch covers InfoMessage.
			default:
				icon = GuiUtilIcon.getIconInfo(GuiUtilIcon.GuiUtilIconSizeEnum.IconSizeMedium);
			break;
		}
		
		// add information type icon to the info console text pane
		textPane.insertIcon(icon);
		textPane.updateUI();

		// The icon went in at the caret, which the previous message left at the end. Each entry
		// therefore reads icon, space, timestamp, space, text, newline, and the trimming below
		// relies on that newline.
		message = " " + clock.format(now) + " " + message + "\n";
		
		// display message
		StyledDocument styledDocument = textPane.getStyledDocument();
		try{

			// add string representation of the actual info console message to be displayed
			styledDocument.insertString(styledDocument.getLength(), message, null);
			// scroll to the bottom line
			textPane.setCaretPosition(styledDocument.getLength());
		}
		catch (BadLocationException e){

			// write spy message
			UtilSpy.spyError(UtilSpy.SpyIdEnum.GUI_GEN_INFO, GuiSpyConsole.class, "Inserting text in info console failed");
			// On this failure the icon is already inserted without its text, and no trimming
			// happens.
			return;
		}

		// remove unnecessary information from the info console
		int consoleInfoLength = styledDocument.getLength();
		// Trimming waits until the text is at least 500 chars over the limit, so removal happens
		// in batches rather than on every message. For example, 10499 chars are left as they are.
		int consoleInfoLengthMax = 10000;
		int charactersToRemove = 500;

		// Example: a length of 10600 gives an excess of 600. The text from offset 600 is searched
		// for its first newline, say 20 chars in, and the first 621 chars are removed, so the
		// document restarts at a line boundary. If there is no newline, indexOf gives -1 and
		// exactly the 600 excess chars are removed.
		if((consoleInfoLength - consoleInfoLengthMax) >= charactersToRemove)
		{
			try{

				// remove the oldest text up to the end of the line that exceeds the maximum length
				styledDocument.remove(0, consoleInfoLength - consoleInfoLengthMax +
						textPane.getText(consoleInfoLength - consoleInfoLengthMax, consoleInfoLength - (consoleInfoLength - consoleInfoLengthMax)).indexOf("\n")+1);
			}
			catch (BadLocationException e1){

				// the info console remains at the former length
				// write spy message
				UtilSpy.spyError(UtilSpy.SpyIdEnum.GUI_GEN_INFO, GuiSpyConsole.class, "Removing text from info console failed");
			}
		}
	}
}
