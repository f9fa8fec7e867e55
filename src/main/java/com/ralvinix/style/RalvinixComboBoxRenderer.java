/*
 * Draws each item of a combo box's popup list with the standard label renderer, then overrides the
 * label's font with the combo box's font. The selected item also gets the style's selection
 * colors. The font is read on every call, so a font change on the box shows on the next repaint.
 */
package com.ralvinix.style;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Renders the items of a Ralvinix combo box in the font of the box.
 */
public class RalvinixComboBoxRenderer extends DefaultListCellRenderer
{
  private static final long serialVersionUID = 1L;

  private JComboBox<?> comboBox;

  public RalvinixComboBoxRenderer( JComboBox<?> comboBox )
  {
    super();
    this.comboBox = comboBox;
  }

  @Override
  public Component getListCellRendererComponent( JList<?> list, Object value, int index, boolean isSelected,
      boolean cellHasFocus )
  {
    Component c = super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
    c.setFont( comboBox.getFont() );
    // Unselected items keep the colors that DefaultListCellRenderer took from the list.
    if ( isSelected )
    {
      c.setBackground( RalvinixCommon.RalvinixColorMenuItemBgSel );
      c.setForeground( RalvinixCommon.RalvinixColorMenuItemFgSel );
    }
    return c;
  }
}
