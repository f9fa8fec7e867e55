package com.ralvinix.omilibgui;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

/**
 * Lets the first two columns of a ConfiguratorTable be edited with a single shared TableCheckBox.
 * Each request stores the row in the box and sets its state before returning it, and
 * getCellEditorValue reads the box back as a Boolean. Listener registration is ignored, and
 * editing starts only on a mouse event over column 0 or 1.
 */
public class RalvinixTableCellEditor implements TableCellEditor {
    ConfiguratorTable table = null;
    
    
    Component comp = null;
    
    public RalvinixTableCellEditor(ConfiguratorTable table)
    {
        this.table = table;
        comp = new TableCheckBox(table, -1);
    }

    public Component getTableCellEditorComponent(JTable jTable, Object value,
            boolean isSelected, int row, int column) {
        if(column < 2) // only the first two columns are edited with a check box
        {
            ((TableCheckBox)comp).row = row;
            ((TableCheckBox)comp).setSelected(isSelected);
            return comp;
        }
        return null;
    }


    public void addCellEditorListener(CellEditorListener listener) {
    }

    public void cancelCellEditing() {
    }


    public Object getCellEditorValue() {
        return ((TableCheckBox)comp).isSelected();
    }

    public boolean isCellEditable(EventObject event) {
        boolean editable = false;
        
        
        // The class must match MouseEvent exactly, so subclasses such as wheel events are not
        // accepted, and null or keyboard events return false.
        if(event != null && event.getClass() == MouseEvent.class)
        {
            if(table.columnAtPoint(((MouseEvent)event).getPoint()) < 2)
            {
                editable = true;
            }  
        }
        return editable;
    }

    public void removeCellEditorListener(CellEditorListener listener) {
    }

    public boolean shouldSelectCell(EventObject event) {
        return true;
    }

    public boolean stopCellEditing() {
        return true;
    }
    
}
