/*
 * Builds a table header that reuses the column model of an existing header, reports itself as
 * editing in every case, and ignores cell editor events.
 */
package com.ralvinix.style;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.JTableHeader;

/**
 * The akt style TableHeader class.
 */
public class RalvinixTableHeader extends JTableHeader implements CellEditorListener 
{
    /**
     * Default value
     *
     */
    private static final long serialVersionUID = 1L;

    @Override
    public void columnAdded(TableColumnModelEvent e) {
        
            super.columnAdded(e);
           
    }

    public RalvinixTableHeader(JTableHeader original) 
    {       
    	super(original.getColumnModel());
    	// The existing header itself is not kept; only its column model is reused.
    	columnModel = original.getColumnModel();
    }

	public boolean isEditing() 
	{
		return true;
	}
	
	@Override
	public void editingCanceled(ChangeEvent e) 
	{
		
	}
	
	@Override
	public void editingStopped(ChangeEvent e) 
	{
		
	}

	
	
}
