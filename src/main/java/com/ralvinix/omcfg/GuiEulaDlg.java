/*
 * Shows a modal, read-only view of the license text with one OK button that hides the dialog. The
 * constructor builds the content pane, and that first build loads the text once: first from the
 * EULA file under the config directory relative to the working directory, and, if opening or
 * reading it throws, from the classpath resource instead. If the resource is absent as well, the
 * text area stays empty.
 */
package com.ralvinix.omcfg;

import com.ralvinix.style.RalvinixButton;
import com.ralvinix.style.RalvinixDialog;
import com.ralvinix.style.RalvinixPanel;
import com.ralvinix.style.RalvinixScrollPane;
import com.ralvinix.style.RalvinixTextArea;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * This class provides an EULA (End User License Agreement) dialog for the GUI.
 */
public class GuiEulaDlg extends RalvinixDialog {
	
	// **********************************************************************************
	// *** attributes ***
	// **********************************************************************************

	private static final long serialVersionUID = 1L;
	private RalvinixPanel				panelEula				= null;
	private RalvinixPanel				panelButtonBar			= null;
	private RalvinixScrollPane		scrollPaneEula			= null;
	private RalvinixTextArea			textAreaEula			= null;
	private RalvinixButton				buttonOK			= null;
    
	// **********************************************************************************
	// *** constructor ***
	// **********************************************************************************

    /**
	 * Creates an EULA dialog.
	 * 
	 * @param parent The parent frame
	 */
	public GuiEulaDlg(GuiMain parent) {
		super(parent);
		initialize();
	}

	// **********************************************************************************
	// *** initialize dialog ***
	// **********************************************************************************

	/**
	 * This method initializes this
	 */
	private void initialize() {
		
		this.setSize(700, 600);
		// A null argument centers the dialog on the screen rather than over the parent.
		this.setLocationRelativeTo(null);
		// Blocks input to all application windows while shown, and setVisible(true) does not
		// return until the dialog is hidden.
		this.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		this.setTitle("EULA");
		// Building the content pane runs every lazy getter, including the file read.
		this.setContentPane(getPanelEula());
	}
	
	/**
	 * This method initializes EULA panel
	 * 
	 * @return RalvinixPanel
	 */
	private RalvinixPanel getPanelEula() {
  
		if (panelEula == null) {
			
			panelEula = new RalvinixPanel();
			panelEula.setLayout(new BorderLayout());
			panelEula.add(getScrollPaneEula(), java.awt.BorderLayout.CENTER);
			panelEula.add(getPanelButtonBar(), java.awt.BorderLayout.SOUTH);
			// Registering OK as the root pane's default button lets Enter close the dialog.
			this.getRootPane().setDefaultButton(getButtonOK());
		}   
		
		return panelEula;
	} 
	
	/**
	 * This method initializes EULA scroll pane
	 * 
	 * @return RalvinixScrollPane
	 */
	private RalvinixScrollPane getScrollPaneEula() {
  
		// The text is read only on this first call; later calls return the cached pane.
		if (scrollPaneEula == null) {
			
			// read the EULA from the file
			textAreaEula = new RalvinixTextArea(0, 0);
			textAreaEula.setEditable(false);
			String eula = null;

			// read eula.txt file from jar or file system
			FileReader fr = null;
			String eulaLine = null;
			File eulaFile = null;
			InputStream eulaInputStream = null;
			BufferedReader eulaReader = null;

			try {
				// get eula from config directory
				fr = new FileReader("config/" + GuiCommon.FileNameRemoteEula);
				eulaFile = new File("config/" + GuiCommon.FileNameRemoteEula);
				// One slot larger than the file's byte length; for single-byte and UTF-8 text the
				// decoded chars never exceed the bytes, so the buffer never fills and the loop
				// sees end of file.
				char[] eulaFileAsCharArray = new char[(int) (eulaFile.length() + 1)];
				int eulaLength = 0;
				int count;
				// Ends when read returns -1 at end of file or 0 once no space is left; a 10-byte
				// ASCII file gives an 11-char buffer, the first read returns 10 and the next -1.
				while ((count = fr.read(eulaFileAsCharArray, eulaLength, eulaFileAsCharArray.length - eulaLength)) > 0)
					eulaLength += count;
				// Copies only the filled part, dropping the spare slot.
				eula = String.copyValueOf(eulaFileAsCharArray, 0, eulaLength);
			} catch (Exception e) {
				// fall back to eula from jar resources
				eulaInputStream = this.getClass().getResourceAsStream(GuiCommon.PathEulaJarPackage);
				// A missing resource yields null, leaving eula null and the text area empty.
				if (eulaInputStream != null) {
					eulaReader = new BufferedReader(new InputStreamReader(eulaInputStream));			
					try {
						// Starting from an empty string means a failure partway through keeps the
						// lines read so far.
						eula = "";
						while ((eulaLine = eulaReader.readLine()) != null) {
							// readLine strips line terminators, so every line, the last one
							// included, is given a newline again.
							eula += eulaLine + "\n";
						}
					} catch (Exception innerE) {
						innerE.printStackTrace();
					}
				}
			} finally {
				// fr stays null when the FileReader constructor threw; closing the BufferedReader
				// also closes the wrapped resource stream.
				try {
					if (fr != null)
						fr.close();
					if (eulaReader != null)
						eulaReader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (eula != null) {
				textAreaEula.setText(eula);
				// setText leaves the caret at the end of the text.
				textAreaEula.setCaretPosition(0); // scroll to top
			}				
			scrollPaneEula = new RalvinixScrollPane(textAreaEula, RalvinixScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, RalvinixScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}   
		
		return scrollPaneEula;
	}
	
    /**
     * This method initializes button panel
     * 
     * @return RalvinixPanel
     */
    private RalvinixPanel getPanelButtonBar() {
    	
		if (panelButtonBar == null) {
			
			panelButtonBar = new RalvinixPanel();
			// BorderLayout stretches the south component across the width, so only the 65-pixel
			// height takes effect.
			panelButtonBar.setPreferredSize(new Dimension(0, 65));
	        panelButtonBar.setLayout(new GridBagLayout());
	        GridBagConstraints gridBagConstraints = new GridBagConstraints();
	        gridBagConstraints.gridx = 0;
	        // A single cell with default constraints centers the button in the bar.
	        gridBagConstraints.gridy = 0;
	        
	        panelButtonBar.add(getButtonOK(), gridBagConstraints);	        
		}
		
        return panelButtonBar;
    }

    /**
     * This method initializes the OK button
     * 
     * @return RalvinixButton
     */
	private RalvinixButton getButtonOK() {
		
        if (buttonOK == null) {
        	
        	buttonOK = new RalvinixButton();
      		// GridBagLayout keeps the preferred size with the default fill, so this fixes the
      		// button at 90x25.
      		buttonOK.setPreferredSize(new java.awt.Dimension(90, 25));
        	buttonOK.setText("OK");
        	buttonOK.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                	// Hides without disposing, so showing the dialog again reuses the already
                	// loaded text.
                	GuiEulaDlg.this.setVisible(false);
                }
            });
        }
        
        return buttonOK;
    }


}
