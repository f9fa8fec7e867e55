/*
 * Creates a dialog owned by the given frame whose content pane takes the common background color.
 */
package com.ralvinix.style;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The Ralvinix style dialog.
 */
public class RalvinixDialog extends JDialog
{
  private static final long serialVersionUID = 1L;

  public RalvinixDialog( Frame owner )
  {
    super( owner );
    getContentPane().setBackground( RalvinixCommon.RalvinixColorCommon );
  }
}
