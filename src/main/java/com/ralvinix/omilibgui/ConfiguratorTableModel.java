/*
 * Adapts a Database to a Swing table by showing a chosen, ordered subset of its fields. An
 * editable select column can come first, at view index 0. activeColumnArr maps each displayed view
 * column to a field index, and activeColumnNumber says how many of its entries are shown;
 * setActiveColumnArr does not change activeColumnNumber, so the two are set separately. Per-field
 * settings (icon arrays, password masking and the negative/zero-as-invalid flags) are indexed by
 * field index, not view index, and updateRendererOptions translates them into view indices for the
 * attached renderer.
 */
package com.ralvinix.omilibgui;

import com.ralvinix.omilib.DataRecord;
import com.ralvinix.omilib.Database;
import com.ralvinix.style.RalvinixTableCellRenderer;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

public class ConfiguratorTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Bounds every per-field array, so a field index of 150 or more cannot get icons, masking or
	 * invalid flags.
	 */
	public static final int MAX_COLUM=150;	
	private boolean selectColumnEnabled = true;
	Database database;
	/**
	 * How many leading entries of activeColumnArr are displayed; at its default of 1 only the
	 * first mapped field shows.
	 */
	public int activeColumnNumber=1;
	private ArrayList<Integer> activeColumnArr = null;
	ImageIconArray[] iconArrays=new ImageIconArray[MAX_COLUM];
	boolean[] password=new boolean[MAX_COLUM];
	
	/**
	 * Both flag arrays are allocated lazily by their setters; null means no field has been
	 * flagged.
	 */
	boolean[] negativeAsInvalid=null;
	boolean[] zeroAsInvalid = null;
	
	private RalvinixTableCellRenderer cellRenderer=null;
	
	protected class ImageIconArray {
		public ImageIcon[] icons=null;
	}
	
	/**
	 * Returned instead of the value of every masked field, so the record's field is not read at
	 * all for those columns.
	 */
	private static final String pwString = "<html>&bull&bull&bull&bull&bull&bull&bull</html>";

	public ConfiguratorTableModel(Database database) {	
		this.database=database;
		// The default mapping covers fields 0 to 8 in order, so with the select column enabled
		// view column 1 shows field 0.
		activeColumnArr = new ArrayList<Integer>(9);
	    for (int i=0; i<9; i++) {
	    	activeColumnArr.add(i);
	    }
	}
	
	public boolean getSelectColumnEnabled(){
		return selectColumnEnabled;
	}
		
	@Override
	public int getColumnCount(){
		// For example, activeColumnNumber 3 with the select column enabled gives 4 table columns.
		int result=activeColumnNumber;
		// Select-Column will be represented by first column
		if (selectColumnEnabled){
			result++;
		}
		return result;
	}
	
	@Override
	public int getRowCount() {
		return database.getRecordNumber();
	}

	@Override
	public String getColumnName(int column) {
		if (selectColumnEnabled){
			if(column==0){
				return "";
			}
			else {
				// Subtract one because view column 0 is the select column; for example, view
				// column 2 reads activeColumnArr[1].
				return database.getFieldNames()[activeColumnArr.get(column-1)];
			}
		}
		else {
			return database.getFieldNames()[activeColumnArr.get(column)];
		}
	}

	@Override
	public Object getValueAt(int row, int column) {		
		// The select column always reports false and setValueAt ignores writes, so its checkbox
		// state is not kept in this model; its Boolean value also makes getColumnClass report
		// Boolean for it.
		if (column==0 && selectColumnEnabled){
			return false;
		}
		DataRecord record = database.getRecordByIdx(row);
		if (record!=null) {
			Object value = null;			
			int outIndex=0;
			if (selectColumnEnabled) {
				// Select-Column(first element) is reserved
				outIndex=activeColumnArr.get(column-1);
			} else {
				outIndex=activeColumnArr.get(column);
			}
			// Password
			if (password[outIndex]){
				return pwString;
			}
			value = record.getField(outIndex);
			if (value!=null) {
				// Enums mit ImageIcons
				if (value instanceof Enum<?> ) {
					// An enum's ordinal picks its icon, so ordinal 2 with three icons shows
					// icons[2]; with no icon array or too few icons, the enum's text is shown
					// instead.
					if (outIndex < MAX_COLUM && iconArrays[outIndex]!=null && ((Enum<?>)value).ordinal() < iconArrays[outIndex].icons.length) {
						value = iconArrays[outIndex].icons[((Enum<?>)value).ordinal()];
					} else {
						value = value.toString();
					}	
				} else if ( value instanceof Boolean && outIndex < MAX_COLUM && iconArrays[outIndex]!=null && iconArrays[outIndex].icons.length>=2) {
					if ((Boolean)value) {
						value = iconArrays[outIndex].icons[1];
					} else {
						value = iconArrays[outIndex].icons[0];
					}
				}
				return value;
			}
		}
		// Shown when the record is missing or the field is null.
		return "-";		
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// The column type is taken from the converted value in row 0, so it depends on the first
		// record; an empty table or a null value gives String.
		if (getRowCount()==0){
			return String.class;
		}
		Object value = getValueAt(0, columnIndex);
		if (value==null) {
			return String.class;
		}
		else if (value instanceof Enum){
			return String.class;
		}
		return value.getClass();
	}	
	
	@Override
	public boolean isCellEditable(int row, int column) {
		// Only the select column is editable; every data cell is read-only.
		if (column==0 && selectColumnEnabled) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
	}
		
	public String[] getColumnNames(){
		return database.getFieldNames();
	}

	/**
	 * Icons are keyed by field index; out-of-range indices are ignored silently, and each call
	 * replaces any earlier wrapper.
	 */
	public void setIconArray(int column, ImageIcon[] icons){
		if (column>=0 && column<MAX_COLUM){
			iconArrays[column]=new ImageIconArray();
			iconArrays[column].icons=icons;		
		}
	}
	
	public ImageIcon[] getIconArray(int column){
		if (column>=0 && column<MAX_COLUM && iconArrays[column]!=null){
			return iconArrays[column].icons;		
		}
		return null;
	}
	
	public ImageIconArray getImageIconArray(int column){
		if (column>=0 && column<MAX_COLUM){
			return iconArrays[column];
		}
		return null;
	}
	
	public void setPasswordColum(int column){
		if (column>=0 && column<MAX_COLUM){
			password[column]=true;
		}
	}
	
	/**
	 * CellRenderer uses options map to get some specific options 
	 * Update this map to get full functionality.
	 */
	public void updateRendererOptions() {
		// Does nothing without a renderer; setCellRenderer does not call this, so flags recorded
		// earlier apply only on the next call after a renderer is attached.
		if (cellRenderer!=null){				
			// Set options		
			cellRenderer.resetFormatStrings();
			cellRenderer.resetNegativeIntegerAsInvalid();
			cellRenderer.resetZeroIntegerAsInvalid();
			

			// Transfer information from database to column renderer
			// Start index depends on selectColumnEnabled
			int index=0;
			if (selectColumnEnabled){
				index=1;
			}
			// With the select column enabled and activeColumnArr[0] = 4, field 4's format and
			// flags go to renderer column 1.
			for (int i=0; i<activeColumnNumber; i++) {
				if (database.getFieldFormatString(activeColumnArr.get(i))!=null){
					cellRenderer.setFormatString(i+index, database.getFieldFormatString(activeColumnArr.get(i)));
				}
				if (negativeAsInvalid!=null && negativeAsInvalid[activeColumnArr.get(i)]){
					cellRenderer.setNegativeIntegerAsInvalid(i+index,true);
				}
				if (zeroAsInvalid!=null && zeroAsInvalid[activeColumnArr.get(i)]){
					cellRenderer.setZeroIntegerAsInvalid(i+index,true);
				}							
			}
		}
	}
	
	/**
	 * Records the flag by field index, then pushes all options to the renderer at once.
	 */
	public void setNegativeIntAsInvalid(int column){
		if (column>=0 && column<MAX_COLUM){
			if (negativeAsInvalid==null){
				negativeAsInvalid=new boolean[MAX_COLUM];
			}
			negativeAsInvalid[column]=true;
			updateRendererOptions();			
		}	
		
	}
	
	public void setZeroIntAsInvalid(int column){
		if (column>=0 && column<MAX_COLUM){
			if (zeroAsInvalid==null){
				zeroAsInvalid=new boolean[MAX_COLUM];
			}
			zeroAsInvalid[column]=true;
			updateRendererOptions();
		}	
		
	}
	
	public void setCellRenderer(RalvinixTableCellRenderer cellRenderer) {
		this.cellRenderer=cellRenderer;
	}
	
	/**
	 * Toggling shifts every data column by one view index; renderer options keep the old positions
	 * until updateRendererOptions runs again.
	 */
	public void selectionColumnState(boolean state){
		selectColumnEnabled=state;
	}
	
	public int[] getActiveColumnArr() {
		int[] result=new int[activeColumnArr.size()];
		int index=0;
		for (int i : activeColumnArr) {
			result[index++]=i;
		}
		return result;
	}
	
	/**
	 * Returns only columns that have no image arrays attached
	 */
	public int[] getActiveTextColumnArr() {
		// First pass counts the active fields without icons to size the result; the second pass
		// fills it in the same order.
		int count=0;
		for (int i : activeColumnArr) {
			if (iconArrays[i]==null) {
				count++;
			}
		}
		
		int[] result=new int[count];
		int index=0;
		for (int i : activeColumnArr) {
			if (iconArrays[i]==null) {
				result[index++]=i;
			}
		}
		return result;
	}

	/**
	 * Replaces the mapping only; activeColumnNumber must be set separately to match.
	 */
	public void setActiveColumnArr(int[] arr) {
		activeColumnArr.clear();		
		for (int i=0; i<arr.length;i++){
			activeColumnArr.add(arr[i]);
		}			
	}

}
