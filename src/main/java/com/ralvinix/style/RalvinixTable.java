package com.ralvinix.style;

import javax.swing.JTable;

/**
 * The Ralvinix style table with its own table header.
 */
public class RalvinixTable extends JTable
{
  private static final long serialVersionUID = 1L;

  public RalvinixTable()
  {
    super();
    setTableHeader( new RalvinixTableHeader( getTableHeader() ) );
    setRowHeight( 20 );
    setFont( RalvinixCommon.RalvinixFontCommon );
  }
}
