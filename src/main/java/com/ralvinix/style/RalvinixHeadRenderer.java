/*
 * Renders table header cells and, in tables that allow more than one selected row, turns the
 * header of model column 0 into a select-all check box. A click on that header selects or clears
 * every row according to allSelect, flips the flag, and repaints the header so the renderer draws
 * the matching icon.
 */
package com.ralvinix.style;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * The table header renderer. Column 0 of a multi selection table is the select column:
 * its header shows a check box that selects or clears all rows.
 */
public class RalvinixHeadRenderer implements TableCellRenderer
{
  private JTableHeader tableHeader;
  /**
   * This flag follows only header clicks and setAllSelect. Selection changes made in the table
   * itself leave it unchanged.
   */
  private boolean allSelect = false;

  public RalvinixHeadRenderer( JTableHeader tableHeader )
  {
    this.tableHeader = tableHeader;
    tableHeader.addMouseListener( new MouseAdapter()
    {
      @Override
      public void mouseClicked( MouseEvent e )
      {
        JTable table = RalvinixHeadRenderer.this.tableHeader.getTable();
        int column = RalvinixHeadRenderer.this.tableHeader.columnAtPoint( e.getPoint() );
        // columnAtPoint returns -1 outside any column. A table with no rows ignores the click, so
        // the box does not toggle. Example: with 5 rows and allSelect false, a click selects all 5
        // and sets the flag to true; the next click clears them.
        if ( isSelectColumn( table, column ) && table.getRowCount() > 0 )
        {
          if ( allSelect )
            table.clearSelection();
          else
            table.selectAll();
          setAllSelect( !allSelect );
        }
      }
    } );
  }

  private static boolean isSelectColumn( JTable table, int column )
  {
    // The view index is converted to a model index, so the select column is still found after the
    // user drags columns into a new order.
    return column >= 0 && table.convertColumnIndexToModel( column ) == 0
        && table.getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION;
  }

  public void setAllSelect( boolean allSelect )
  {
    this.allSelect = allSelect;
    tableHeader.repaint();
  }

  @Override
  public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus,
      int row, int column )
  {
    JLabel label;
    if ( isSelectColumn( table, column ) )
    {
      label = new JLabel( allSelect ? RalvinixCheckBox.iconSelected : RalvinixCheckBox.iconUnselected );
    }
    else
    {
      label = new JLabel( value == null ? "" : value.toString() );
      label.setFont( RalvinixCommon.RalvinixFontHeader );
    }
    // A JLabel is not opaque by default, so without this line the background color would not be
    // painted.
    label.setOpaque( true );
    label.setBackground( RalvinixCommon.RalvinixColorBorderCommon );
    // The one-pixel bottom and right edges draw grid lines between adjacent header cells.
    label.setBorder( BorderFactory.createMatteBorder( 0, 0, 1, 1, RalvinixCommon.RalvinixColorCommon ) );
    return label;
  }
}
