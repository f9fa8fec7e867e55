/*
 * Selects a tree row on mouse press, but only when the press lies within that row's vertical span.
 */
package com.ralvinix.style;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A tree mouse adapater, used to set tree selection.
 */
class MyTreeMouseListener extends MouseAdapter
{
  RalvinixTree tree;

  public MyTreeMouseListener( RalvinixTree iTree )
  {
    super();
    tree = iTree;
  }

  @Override
  public void mousePressed( MouseEvent iEvent )
  {
    int selRow = tree.getClosestRowForLocation( iEvent.getX(), iEvent.getY() );

    if ( selRow > -1 )
    {
      // Checks y only, by pairing it with the row's own x; a press below the last row, which still
      // has a closest row, is ignored.
      if ( tree.getRowBounds( selRow ).contains( tree.getRowBounds( selRow ).x, iEvent.getPoint().y ) )
        tree.setSelectionRow( selRow );
    }
  }
}
