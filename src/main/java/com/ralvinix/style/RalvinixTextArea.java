package com.ralvinix.style;

import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
 * Every constructor calls initialize after super, so the common font is set whichever one is used.
 * A subclass that overrides initialize runs it before its own field initializers.
 */
public class RalvinixTextArea extends JTextArea
{
  /**
   * Default value
   */
  private static final long serialVersionUID = -1680122142513237319L;

  /*
   * (non-Javadoc)
   * @see javax.swing.JTextArea#JTextArea()
   */
  public RalvinixTextArea()
  {
    super();
    initialize();
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.JTextArea#JTextArea(java.lang.String)
   */
  public RalvinixTextArea( String text )
  {
    super( text );
    initialize();
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.JTextArea#JTextArea(javax.swing.text.Document)
   */
  public RalvinixTextArea( Document doc )
  {
    super( doc );
    initialize();
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.JTextArea#JTextArea(int, int)
   */
  public RalvinixTextArea( int rows, int columns )
  {
    super( rows, columns );
    initialize();
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.JTextArea#JTextArea(java.lang.String, int, int)
   */
  public RalvinixTextArea( String text, int rows, int columns )
  {
    super( text, rows, columns );
    initialize();
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.JTextArea#JTextArea(javax.swing.text.Document, java.lang.String, int, int)
   */
  public RalvinixTextArea( Document doc, String text, int rows, int columns )
  {
    super( doc, text, rows, columns );
    initialize();
  }

  /**
   * Initialize the class.
   */
  protected void initialize()
  {
    // Set after super, this replaces the look-and-feel font installed during construction.
    setFont( RalvinixCommon.RalvinixFontCommon );
  }
}
