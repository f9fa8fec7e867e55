package com.ralvinix.style;

import com.ralvinix.util.UtilResource;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * This calss provide the renderer for any Ralvinix style table.
 */
public class RalvinixTableCellRenderer implements TableCellRenderer
{

  /**
   * Maximum number of columns to format.
   */
  public static final int MAX_COL = 150;

  /**
   * This is the format string used for formatting the integer value to a string. By default the string is null and
   * means there is no formatting.
   */
  private String[] formatStrings = null;

  /**
   * If an integer value is negative, wether to display "-" instead of the negative value. By default it is false.
   */
  private boolean[] negativeIntegerAsInvalid = null;

  /**
   * If an integer value is zero, wether to display "-" instead of the value. By default it is false.
   */
  private boolean[] zeroIntegerAsInvalid = null;

  /**
   * First color of the repeat table row background.
   */
  private Color bg1 = RalvinixCommon.RalvinixColorTableRowBgFirst;
  /**
   * Second color of the repeat table row background.
   */
  private Color bg2 = RalvinixCommon.RalvinixColorTableRowBgSecond;
  /**
   * The fore ground color
   */
  private Color fg = RalvinixCommon.RalvinixColorTableRow;

  /**
   * Checkbox icon
   */
  private ImageIcon cbIcon = (ImageIcon) new RalvinixCheckBox().getIcon();

  /**
   * Associated table.
   */
  private JTable table = null;

  /**
   * Set the associated table.
   * 
   * @param table
   */
  public void setTable( JTable table )
  {
    this.table = table;
  }

  /**
   * Set format string.
   * 
   * @param col
   * @param iFormat
   */
  public void setFormatString( int col, String iFormat )
  {
    // The array is created on first use with MAX_COL slots; a column outside 0 to 149 is ignored
    // without error.
    if ( formatStrings == null )
      formatStrings = new String[MAX_COL];

    if ( col >= 0 && col < MAX_COL )
    {
      formatStrings[col] = iFormat;
    }
  }

  /**
   * Reset format strings
   */
  public void resetFormatStrings()
  {
    // Null means no column is formatted; setFormatString creates the array again on its next call.
    formatStrings = null;
  }

  /**
   * Set negative integer as invalid
   * 
   * @param col
   * @param v
   */
  public void setNegativeIntegerAsInvalid( int col, boolean v )
  {
    if ( negativeIntegerAsInvalid == null )
      negativeIntegerAsInvalid = new boolean[MAX_COL];

    if ( col >= 0 && col < MAX_COL )
    {
      negativeIntegerAsInvalid[col] = v;
    }
  }

  /**
   * Set 0 integer as invalid
   * 
   * @param col
   * @param v
   */
  public void setZeroIntegerAsInvalid( int col, boolean v )
  {
    if ( zeroIntegerAsInvalid == null )
      zeroIntegerAsInvalid = new boolean[MAX_COL];

    if ( col >= 0 && col < MAX_COL )
    {
      zeroIntegerAsInvalid[col] = v;
    }
  }

  /**
   * Reset negativeInvalid flag
   */
  public void resetNegativeIntegerAsInvalid()
  {
    // Null turns the negative check off for every column.
    negativeIntegerAsInvalid = null;
  }

  /**
   * Reset zeroInvalid flag
   */
  public void resetZeroIntegerAsInvalid()
  {
    // Null turns the zero check off for every column.
    zeroIntegerAsInvalid = null;
  }

  /**
   * Convert integer value.
   * 
   * @param col
   * @param iValue
   * @return
   */
  private String getConvertedInteger( int col, int iValue )
  {
    // Without a table set through setTable, the flags and format strings are ignored and the plain
    // decimal value is returned.
    if(table != null){
      // Settings are looked up by model column, so they follow a column the user drags elsewhere.
      // Model indexes must stay below MAX_COL once an array exists.
      int col2 = table.convertColumnIndexToModel(col);
      if ( negativeIntegerAsInvalid != null )
      {
        // The checks run in the order negative, zero, format, so a "-" from either flag wins over
        // a format string.
        if ( negativeIntegerAsInvalid[col2] && iValue < 0 )
        {
          return "-";
        }
      }
  
      if ( zeroIntegerAsInvalid != null )
      {
        if ( zeroIntegerAsInvalid[col2] && iValue == 0 )
        {
          return "-";
        }
      }
  
      if ( formatStrings != null )
      {
        // For example, the format "%05d" turns 42 into "00042".
        if ( formatStrings[col2] != null )
          return String.format( formatStrings[col2], iValue );
      }
    }

    return "" + iValue;
  }


  /**
   * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
   */
  public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus,
      int row, int column )
  {
    JComponent c;

    // Get the content.
    if ( value instanceof JLabel )
    {
      // A label passed as the value is reused as it is, so its background, foreground and font are
      // overwritten below.
      c = (JLabel) value;
    }
    else if ( value instanceof ImageIcon )
    {
      c = new JLabel( (ImageIcon) value );
    }
    else if ( value instanceof Boolean )
    {
      // Handle checkbox value.
      RalvinixCheckBox cb = new RalvinixCheckBox();
      // A new checkbox is built on every call; cbIcon replaces its icon so that inactive mode
      // shows the inactive image.
      cb.setSelected( (Boolean) value );
      cb.setHorizontalAlignment( JLabel.LEFT );
      cb.setVerticalAlignment( JLabel.CENTER );
      cb.setIcon( cbIcon );
      c = cb;
    }
    else if ( value == null )
    {
      c = new JLabel( "" );
    }
    else if ( value.getClass() == Integer.class )
    {
      // Only Integer values go through the per-column flags and formats; Long or Short values fall
      // through to toString.
      int iValue = (Integer) value;
      String convertValue = getConvertedInteger( column, iValue );
      c = new JLabel( convertValue );
    }
    else
    {
      c = new JLabel( value.toString() );
    }

    // Set background.
    c.setOpaque( true );
    // Rows alternate by view index, even rows bg1 and odd rows bg2, whether selected or not.
    if ( row % 2 == 0 )
    {
      c.setBackground( bg1 );
    }
    else
    {
      c.setBackground( bg2 );
    }

    // Set foreground.
    if ( isSelected )
    {
      // Selection only changes the text color; the striped background stays.
      c.setForeground( RalvinixCommon.RalvinixColorTableRowSel );
    }
    else
    {
      c.setForeground( fg );
    }

    c.setFont( RalvinixCommon.RalvinixFontCommon );

    return c;

  }

  /**
   * Set active mode
   * 
   * @param bInactive
   */
  public void setInactivMode( boolean bInactive )
  {
    // The new colors and icon apply from the next render; the active icon is taken from a fresh
    // RalvinixCheckBox.
    if ( !bInactive )
    {
      bg1 = RalvinixCommon.RalvinixColorTableRowBgFirst;
      bg2 = RalvinixCommon.RalvinixColorTableRowBgSecond;
      fg = RalvinixCommon.RalvinixColorTableRow;
      cbIcon = (ImageIcon) new RalvinixCheckBox().getIcon();
    }
    else
    {
      bg1 = RalvinixCommon.RalvinixColorTableRowInactiveBgFirst;
      bg2 = RalvinixCommon.RalvinixColorTableRowInactiveBgSecond;
      fg = RalvinixCommon.RalvinixColorTableRowInactive;
      cbIcon = UtilResource.createImageIcon(this.getClass(), "cb_inactive.png");
    }
  }

}
