/*
 * Wraps a database-backed configurator table with the columns, selection mode and active flag
 * passed in, and saves its column widths under a preference key. Every constructor only stores its
 * arguments and then calls initialize, which applies them. Initialize registers the caller for
 * table events, disables column reordering and sets the active columns. setPreference later reads
 * the current widths back and stores them. getColumnsAvailableNonIcon filters the optional list of
 * available columns down to those shown without icons.
 */
package com.ralvinix.omcfg.guiutil;

import com.ralvinix.omcfg.util.UtilPreferences;
import com.ralvinix.omcfg.util.UtilPreferences.PreferenceInterface;
import com.ralvinix.omcfg.util.UtilPreferences.TableColumnsWidthKeyTypeEnum;
import com.ralvinix.omilib.Database;
import com.ralvinix.omilibgui.ConfiguratorTable;
import com.ralvinix.omilibgui.ConfiguratorTableEventInterface;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

public class GuiUtilConfiguratorTable extends ConfiguratorTable implements PreferenceInterface
{
	private static final long serialVersionUID = 1L;

	/**
	 * Must implement ConfiguratorTableEventInterface, and also MultiSelectionNotificationInterface
	 * unless the selection mode is single selection, or the casts in initialize fail.
	 */
	private Object caller = null;
	private TableColumnsWidthKeyTypeEnum key = null;
	/**
	 * Null keeps the inherited selection mode.
	 */
	private Integer listSelectionModel = null;
	private int[] columnsAvailable = null;
	private int[] columnsActive = null;
	private int[] columnsWidth = null;
	/**
	 * Null means the table starts inactive.
	 */
	private Boolean active = null;
	
	
	public GuiUtilConfiguratorTable(Object caller, Database database, int[] columnsActive, TableColumnsWidthKeyTypeEnum key)
	{
		super(database);

		this.caller = caller;
		this.columnsActive = columnsActive;
		this.key = key;

		initialize();
	}

	public GuiUtilConfiguratorTable(Object caller, Database database, int[] columnsAvailable, int[] columnsActive, TableColumnsWidthKeyTypeEnum key)
	{
		super(database);

		this.caller = caller;
		this.columnsAvailable = columnsAvailable;
		this.columnsActive = columnsActive;
		this.key = key;

		initialize();
	}

	public GuiUtilConfiguratorTable(Object caller, Database database, int[] columnsActive, TableColumnsWidthKeyTypeEnum key, Integer listSelectionModel)
	{
		super(database);

		this.caller = caller;
		this.columnsActive = columnsActive;
		this.key = key;
		this.listSelectionModel = listSelectionModel;
		
		initialize();
	}
	
	public GuiUtilConfiguratorTable(Object caller, Database database, int[] columnsAvailable, int[] columnsActive, TableColumnsWidthKeyTypeEnum key, Integer listSelectionModel)
	{
		super(database);

		this.caller = caller;
		this.columnsAvailable = columnsAvailable;
		this.columnsActive = columnsActive;
		this.key = key;
		this.listSelectionModel = listSelectionModel;
		
		initialize();
	}
	
	public GuiUtilConfiguratorTable(Object caller, Database database, int[] columnsActive, TableColumnsWidthKeyTypeEnum key, boolean active)
	{
		super(database);

		this.caller = caller;
		this.columnsActive = columnsActive;
		this.key = key;
		this.active = active;
		
		initialize();
	}
	
	public GuiUtilConfiguratorTable(Object caller, Database database, int[] columnsActive, TableColumnsWidthKeyTypeEnum key, Integer listSelectionModel, boolean active)
	{
		super(database);

		this.caller = caller;
		this.columnsActive = columnsActive;
		this.key = key;
		this.listSelectionModel = listSelectionModel;
		this.active = active;
		
		initialize();
	}

	private void initialize()
	{
		if (listSelectionModel != null)	setSelectionMode(listSelectionModel);

		if (caller != null)
		{
			registerEventListener((ConfiguratorTableEventInterface) caller);
			// Multi-select notifications are registered whenever more than one row may be
			// selected, including when no mode was given.
			if (listSelectionModel == null || listSelectionModel != ListSelectionModel.SINGLE_SELECTION)
				registerMultiSelectListener((MultiSelectionNotificationInterface) caller);
		}

		if (active != null)
			setActive(active.booleanValue());
		else
			setActive(false);

		// With reordering off, the column model order stays as set, so setPreference can read
		// widths by index.
		getTableHeader().setReorderingAllowed(false);
		setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// columnsActive is dereferenced here, so a null array fails at this point.
		setColumnArr(columnsActive, columnsActive.length);
	}

	@Override
	public void setPreference()
	{
		TableColumnModel columnModel = getColumnModel();
		int columnCount = columnModel.getColumnCount();

		// The selection column sits at index 0 and its width is not stored, so widths are read
		// from index 1 on; e.g. five model columns give four widths, taken from columns 1 to 4.
		if (getSelectColumnEnabled())
			columnCount--;

		// The array is reused across calls while the column count stays the same.
		if (columnsWidth == null || columnsWidth.length != columnCount)
			columnsWidth = new int[columnCount];

		for (int i = 0; i < columnCount; i++)
		{
			if (getSelectColumnEnabled())
				columnsWidth[i] = columnModel.getColumn(i + 1).getWidth();
			else
				columnsWidth[i] = columnModel.getColumn(i).getWidth();
		}

		UtilPreferences.setTableColumnsWidth(key, columnsWidth);
	}
	
	public int[] getColumnsAvailable()
	{
		return columnsAvailable;
	}
	
	public int[] getColumnsAvailableNonIcon()
	{
		// Returns null when the table was built without an available list.
		if (columnsAvailable == null) return null;
		
		// Works in two passes: the first counts columns with no icon array to size the result, the
		// second copies them in order; e.g. available {3, 7, 9} with icons only for 7 gives {3,
		// 9}.
		int counter = 0;
		for (int i = 0; i < columnsAvailable.length; i++)
		{
			if (getImageIconArray(columnsAvailable[i]) == null)
				counter++;
		}
		
		int[] result = new int[counter];
		
		int j = 0;
		for (int i = 0; i < columnsAvailable.length; i++)
		{
			// Stops once the result is full, so the copy never runs past the size counted in the
			// first pass.
			if (j >= result.length) break;
			if (getImageIconArray(columnsAvailable[i]) == null)
				result[j++] = columnsAvailable[i];
		}
		
		return result;
	}
}
