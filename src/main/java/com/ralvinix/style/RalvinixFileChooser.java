package com.ralvinix.style;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * The Ralvinix style file chooser for files or directories.
 */
public class RalvinixFileChooser extends JFileChooser
{
  private static final long serialVersionUID = 1L;

  public RalvinixFileChooser( File currentDirectory, int fileSelectionMode, String title )
  {
    super( currentDirectory );
    setFileSelectionMode( fileSelectionMode );
    setDialogTitle( title );
  }
}
