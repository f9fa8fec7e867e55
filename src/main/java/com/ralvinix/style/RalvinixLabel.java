package com.ralvinix.style;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * The Ralvinix style label.
 */
public class RalvinixLabel extends JLabel
{
  private static final long serialVersionUID = 1L;

  public RalvinixLabel()
  {
    super();
    setFont( RalvinixCommon.RalvinixFontCommon );
  }

  public RalvinixLabel( Icon icon )
  {
    super( icon );
    setFont( RalvinixCommon.RalvinixFontCommon );
  }

  /**
   * Sets the text as HTML, so that it wraps inside the label bounds.
   */
  public void setTextHtml( String text )
  {
    setText( "<html>" + text + "</html>" );
  }
}
