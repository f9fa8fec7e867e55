/*
 * Shows a modal dialog with a read-only cookie and a field for a reset key, warning that the RFP
 * configuration will be deleted. The constructor positions and builds the dialog. OK copies the
 * typed key into str_key, while Cancel or closing the window leaves it empty, and then the dialog
 * is hidden and disposed. Callers read str_key once the modal dialog has returned.
 */
package com.ralvinix.omcfg.rfpcfg;

import com.ralvinix.style.RalvinixButton;
import com.ralvinix.style.RalvinixDialog;
import com.ralvinix.style.RalvinixLabel;
import com.ralvinix.style.RalvinixPanel;
import com.ralvinix.style.RalvinixTextField;

import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingConstants;

/** 
<PRE>
 Cookie Dialog
 CookieDialog.java
</PRE>  */              
public class CookieDialog extends RalvinixDialog implements ActionListener
{
	private static final long serialVersionUID = 7526472295622776148L;

	/**
	 * Starts empty, so a dialog closed without OK yields an empty key.
	 */
	public String str_key="";  // return parameter key
	
	private RalvinixTextField key;
	
	/**
	 * Offsets from the owner frame's top-left corner: a frame at (100, 50) puts the dialog at
	 * (350, 200). Without a frame they are used as screen coordinates.
	 */
	private int xpos = 250;
	private int ypos = 150;
	
	public CookieDialog( Frame frame , String cookie )
	{ 
		super( frame );
		// Application modality blocks input to the application's other windows until the dialog is
		// gone.
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		setModal(true);
		setResizable(false);

		if ( frame != null ) { 
			Rectangle r = frame.getBounds();
			xpos += r.x;
			ypos += r.y;
		}
		setBounds( xpos, ypos, 335, 181 );
		
		initDialog( cookie );
	}	// constructor
	
	protected void initDialog( String cookie )
	{ 
		//create panel with dialog-components
		RalvinixPanel panel = new RalvinixPanel();
		getContentPane().add( panel );
		// With a null layout, every component is placed by the absolute bounds given below.
		panel.setLayout(null);
		
		RalvinixTextField cookie_tf = new RalvinixTextField(cookie);
		cookie_tf.setBounds(52, 11, 262, 20);
		
		this.key = new RalvinixTextField("", 32);
		key.setBounds( 52, 44, 262, 20 );
		panel.add( key );

		RalvinixButton buttonOK = new RalvinixButton("OK");
		buttonOK.setBounds(89, 116, 69, 23);
		panel.add(buttonOK);
		buttonOK.addActionListener(this);
		buttonOK.setActionCommand("Ok");
		cookie_tf.setEditable(false);
		panel.add(cookie_tf);
		
		RalvinixButton buttonCancel = new RalvinixButton();
		buttonCancel.setText("Cancel");
		buttonCancel.setBounds(181, 116, 69, 23);
		buttonCancel.addActionListener(this);
		buttonCancel.setActionCommand("Cancel");
		panel.add(buttonCancel);
		
		RalvinixLabel labelCookie = new RalvinixLabel();
		labelCookie.setVerticalAlignment(SwingConstants.CENTER);
		labelCookie.setText("Cookie");
		labelCookie.setBounds(10, 11, 47, 20);
		panel.add(labelCookie);
		RalvinixLabel labelKey = new RalvinixLabel();
		labelKey.setVerticalAlignment(SwingConstants.CENTER);
		labelKey.setText("Key");
		labelKey.setBounds(10, 44, 41, 20);
		panel.add(labelKey);
		
		RalvinixLabel labelWarning = new RalvinixLabel();
		labelWarning.setFont(new Font("Arial", Font.BOLD, 12));
		labelWarning.setHorizontalAlignment(SwingConstants.CENTER);
		labelWarning.setTextHtml("This will delete the RFP configuration!");
		labelWarning.setBounds(56, 70, 258, 17);
		panel.add(labelWarning);
		
		RalvinixLabel labelConfirm = new RalvinixLabel();
		labelConfirm.setFont(new Font("Arial", Font.BOLD, 12));
		labelConfirm.setHorizontalAlignment(SwingConstants.CENTER);
		labelConfirm.setTextHtml("Are you sure?");
		labelConfirm.setBounds(56, 88, 258, 17);
		panel.add(labelConfirm);
		
		setTitle( "Enter Reset Key" );

	}	// init
	
	@Override
	public boolean handleEvent( Event event )
	{ 
	    // Legacy AWT event hook: a window-destroy event, or an event whose argument is the "Ok" or
	    // "Cancel" string, disposes the dialog. Returning true marks every event as handled.
	    if ( event.id == Event.WINDOW_DESTROY || event.arg == "Ok" || event.arg == "Cancel" ) {
	    	dispose();
	    }
		return true;
	}	// handleEvent
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		if ( e.getID() == Event.WINDOW_DESTROY ) {
			str_key = "";
			setVisible( false );
			dispose();
			
		} else if ( "Ok".equals(e.getActionCommand()) ) {
			// Only OK copies the typed text; Cancel and window destroy clear str_key so no earlier
			// key is returned.
			str_key = key.getText();
			setVisible( false );
			dispose();
			
		} else if ( "Cancel".equals(e.getActionCommand()) ) {
			str_key = "";
			setVisible( false );
			dispose();
		}
	}	// ActionPerformed
	
}
