/*
 * Checkbox used as a one-shot editor for a row's select cell. On mouse press it writes the
 * inverted selection state to column 0 of its table, ends editing and hides itself.
 */
package com.ralvinix.omilibgui;

import com.ralvinix.style.RalvinixCheckBox;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TableCheckBox extends RalvinixCheckBox {

	private static final long serialVersionUID = 1L;
	int row = -1;

	public TableCheckBox(final ConfiguratorTable table, final int row) {
		this.row = row;
		setSelected(true);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				TableCheckBox.this.grabFocus();
				super.mousePressed(e);
				table.setValueAt(!TableCheckBox.this.isSelected(), TableCheckBox.this.row, 0);
				table.removeEditor();
				TableCheckBox.this.setVisible(false);
			}
		});
	}
}
