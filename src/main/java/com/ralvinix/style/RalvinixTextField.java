package com.ralvinix.style;

import java.awt.Graphics;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.text.Document;

/**
 * This class extend JTextField class and re-implement the background and border painting with rounded corners.
 */
public class RalvinixTextField extends JTextField
{

  /**
   * Default value
   */
  private static final long serialVersionUID = 3851770850765145588L;

  /**
   * Common empty border.
   */
  private static Border emptyBorder = new EmptyBorder( 0, 2, 0, 2 );

  /**
   * The shape object.
   */
  private Shape shape;

  /*
   * (non-Javadoc)
   * @see javax.swing.JTextField#JTextField()
   */
  public RalvinixTextField()
  {
    super();
    initialize();
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.JTextField#JTextField(java.lang.String)
   */
  public RalvinixTextField( String text )
  {
    super( text );
    initialize();
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.JTextField#JTextField(int)
   */
  public RalvinixTextField( int columns )
  {
    super( columns );
    initialize();
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.JTextField#JTextField(java.lang.String, int)
   */
  public RalvinixTextField( String text, int columns )
  {
    super( text, columns );
    initialize();
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.JTextField#JTextField(javax.swing.text.Document, java.lang.String, int)
   */
  public RalvinixTextField( Document doc, String text, int columns )
  {
    super( doc, text, columns );
    initialize();
  }

  @Override
  protected void paintComponent( Graphics g )
  {
    // Paint the background
    g.setColor( getBackground() );
    // The rounded fill is the only background, because the component is non-opaque and the UI then
    // skips its rectangular fill. Subtracting one from width and height keeps the shape inside the
    // component.
    g.fillRoundRect( 0, 0, getWidth() - 1, getHeight() - 1, RalvinixCommon.MitelRoundCornerRadius,
        RalvinixCommon.MitelRoundCornerRadius );

    super.paintComponent( g );
  }

  @Override
  protected void paintBorder( Graphics g )
  {
    // Only a plain EmptyBorder, matched by exact class, gets the rounded outline; any other border
    // paints itself.
    if ( getBorder() != null && getBorder().getClass() == EmptyBorder.class )
    {
      g.setColor( RalvinixCommon.MitelColorTextFieldBorder );

      // Draw the rounded border only for the default empty border.
      g.drawRoundRect( 0, 0, getWidth() - 1, getHeight() - 1, RalvinixCommon.MitelRoundCornerRadius,
          RalvinixCommon.MitelRoundCornerRadius );
    }
    else
    {
      super.paintBorder( g );
    }
  }

  public boolean contains( int x, int y )
  {
    // The rounded shape is cached and rebuilt whenever its bounds differ from the component's
    // bounds.
    if ( shape == null || !shape.getBounds().equals( this.getBounds() ) )
    {
      shape = new RoundRectangle2D.Float( 0, 0, getWidth() - 1, getHeight() - 1, RalvinixCommon.MitelRoundCornerRadius,
          RalvinixCommon.MitelRoundCornerRadius );
    }

    // Points in the cut-off corners count as outside the field, so mouse events there do not reach
    // it.
    return shape.contains( x, y );
  }

  /**
   * Initialize the class.
   */
  protected void initialize()
  {
    setFont( RalvinixCommon.RalvinixFontCommon );

    // Set the UI so that the background color doesn't follow the look and feel.
    setUI( new RalvinixTextFieldUI() );

    // The shared border leaves 2 pixels of space on the left and right, and it selects the rounded
    // outline in paintBorder.
    setBorder( RalvinixTextField.emptyBorder );

    // Set the background to be non-opaque so that nothing outside the rounded edge is painted by the component.
    setOpaque( false );
  }

}
