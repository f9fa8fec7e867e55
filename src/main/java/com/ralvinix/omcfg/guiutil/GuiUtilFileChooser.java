/*
 * Wraps a styled file chooser to let the user pick an existing directory or an existing file,
 * shown over the given parent panel. The file field is both the chooser's starting location and
 * the result. It keeps the last valid choice for the next call and becomes null on cancel or on a
 * choice that does not exist, in which case an error is also shown.
 */
package com.ralvinix.omcfg.guiutil;

import com.ralvinix.omcfg.GuiInfoConsole;
import com.ralvinix.omcfg.util.UtilLocale;
import com.ralvinix.style.RalvinixFileChooser;
import com.ralvinix.style.RalvinixPanel;

import java.io.File;

import javax.swing.JFileChooser;

public class GuiUtilFileChooser
{
  private RalvinixPanel parent = null;
  private File file = null;
  
  public GuiUtilFileChooser(RalvinixPanel parent)
  {
    this.parent = parent;
  }

	public File directoryChooser()
	{
		// A starting location is present only if the previous call ended with a valid selection.
		RalvinixFileChooser chooser = new RalvinixFileChooser(file, JFileChooser.DIRECTORIES_ONLY, UtilLocale.getString ("TXT_SELECT_DIRECTORY"));

		if (chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION)
		{
			file = chooser.getSelectedFile();
			
			/* check if selected directory exists */
      if (! file.isDirectory()) {
      	GuiInfoConsole.showError(String.format(UtilLocale.getString("TXT_DIRECTORY_*_NOT_FOUND"), file.getAbsolutePath()));
      	file = null;
      }
		} else {
			file = null;
		}
		
		return (file);
	}
	
	public File fileChooser()
	{
		RalvinixFileChooser chooser = new RalvinixFileChooser(file, JFileChooser.FILES_ONLY, UtilLocale.getString ("TXT_SELECT_FILE"));

		if (chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION)
		{
		  file = chooser.getSelectedFile();
			
			/* check if selected file exists */
      if (! file.isFile()) {
      	GuiInfoConsole.showError(String.format(UtilLocale.getString("TXT_FILE_*_NOT_FOUND"), file.getAbsolutePath()));
      	file = null;
      }
		} else {
			file = null;
		}

		return (file);
	}

} // end class GuiUtilFileChooser
