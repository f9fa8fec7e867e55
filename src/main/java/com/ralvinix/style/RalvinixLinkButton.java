/*
 * Builds a left-aligned button that looks like a text link: no filled area, no border and no focus
 * ring, link-colored text, and a hand cursor while the pointer is over it.
 */
package com.ralvinix.style;

import java.awt.Cursor;

import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * A button drawn as a link, used by the task panels.
 */
public class RalvinixLinkButton extends JButton
{
  private static final long serialVersionUID = 1L;

  public RalvinixLinkButton()
  {
    super();
    setFont( RalvinixCommon.RalvinixFontCommon );
    setForeground( RalvinixCommon.RalvinixColorNavItemSel );
    setHorizontalAlignment( SwingConstants.LEFT );
    setContentAreaFilled( false );
    setBorderPainted( false );
    setFocusPainted( false );
    setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
  }
}
