/*
 * Wraps a view component in a scroll pane with a one-pixel line border in the common border color.
 */
package com.ralvinix.style;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

/**
 * The Ralvinix style scroll pane around the given component.
 */
public class RalvinixScrollPane extends JScrollPane
{
  private static final long serialVersionUID = 1L;

  public RalvinixScrollPane( Component view )
  {
    super( view );
    initialize();
  }

  public RalvinixScrollPane( Component view, int vsbPolicy, int hsbPolicy )
  {
    super( view, vsbPolicy, hsbPolicy );
    initialize();
  }

  /**
   * Both constructors call this method. The viewport background is set so that any area the view
   * does not cover shows the common color.
   */
  private void initialize()
  {
    setBorder( BorderFactory.createLineBorder( RalvinixCommon.RalvinixColorBorderCommon ) );
    getViewport().setBackground( RalvinixCommon.RalvinixColorCommon );
  }
}
