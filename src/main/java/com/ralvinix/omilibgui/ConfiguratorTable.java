/*
 * Shows the records of a Database in a sortable Swing table and reports clicks, key releases and
 * selection changes as cloned DataRecords. Model column 0 is a checkbox select column, shown
 * whenever the selection mode is not single selection. Mouse presses, drags, key releases and list
 * selection events all read the selected row count and convert view rows to model rows before
 * looking records up by index. numberOfSelectedRows remembers the last count reported, so a repeat
 * of the same count is skipped. Database change events are filtered by type and turned into model
 * fire calls, and column settings map active column positions to database fields, shifted by one
 * when the select column is shown.
 */
package com.ralvinix.omilibgui;

import com.ralvinix.omilib.DataRecord;
import com.ralvinix.omilib.Database;
import com.ralvinix.omilib.DatabaseChangeEvent;
import com.ralvinix.style.RalvinixCheckBox;
import com.ralvinix.style.RalvinixHeadRenderer;
import com.ralvinix.style.RalvinixTable;
import com.ralvinix.style.RalvinixTableCellRenderer;
import com.ralvinix.util.UtilSpy;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class ConfiguratorTable extends RalvinixTable  
										implements Database.DatabaseChangeNotificationInterface, 
													ListSelectionListener, TableModelListener{

	private static final long serialVersionUID = 1L;

	/**
	 * Model shared with the renderer; its active column array maps table column positions, not
	 * counting the select column, to database field indices.
	 */
	private ConfiguratorTableModel tableModel = null;
	private RalvinixTableCellRenderer cellRenderer = null;
	private RalvinixTableCellEditor cellEditor = null;
	
	private Database database = null;
	
	private ConfiguratorTableEventInterface eventListener = null;
	private MultiSelectionNotificationInterface multiSelectListener = null;
	private JTable table = null;
	/**
	 * Only change events whose type equals this value update the table, or every event while it is
	 * ALL.
	 */
	private DatabaseChangeEvent.DatabaseChangeType type = DatabaseChangeEvent.DatabaseChangeType.ALL;

	/**
	 * Fixed width of the select column: the checkbox's preferred width plus the intercell spacing
	 * on both sides, e.g. a 20 px box with 4 px spacing gives 28.
	 */
	private int selectColumnWidth = 0;
	private int headerHeight = 0;
	
	private RalvinixHeadRenderer headRenderer = null;
	/**
	 * Saved by setActive(false) so that setActive(true) can add the same listeners back.
	 */
	private MouseListener[] mouseListenersHeader = null;
	private MouseListener[] mouseListenersBody = null;
	
	private TableRowSorter<TableModel> tableRowSorter = null;
	/**
	 * Preferred widths indexed by database field; zero means no width was set, and
	 * applyPreferredColumnWidthSettings skips that field.
	 */
	private int preferredColumnwidthArr[] = new int[Database.MAX_FIELD];

	private boolean tableState = true;
	private ColumnHeaderToolTips headerToolTips = null;
	/**
	 * Last selection count reported to listeners, compared against the current count to suppress
	 * repeated notifications.
	 */
	private int numberOfSelectedRows = 0;
	
	
	public ConfiguratorTable(Database database) {
		
		// init attributes
		this.tableModel = new ConfiguratorTableModel(database);
		this.database = database;
		// Registers so that database change events reach databaseChangeNotification.
		database.registerChangeNotificationListener(this);
		this.setModel(this.tableModel);

		for (int x=0; x<preferredColumnwidthArr.length; x++){
			preferredColumnwidthArr[x] = 0;
		}		
		
		table = this;
		
		
		this.setIntercellSpacing(new Dimension(4, 0));
		this.setShowGrid(false);
		this.setShowVerticalLines(true);
		this.setRowSelectionAllowed(true);
		// Goes through the overridden setSelectionMode, so a multiple selection mode also enables
		// the select column in the model and fires a structure change.
		this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// The sorter wraps tableModel, so view rows differ from model rows once sorted; every
		// record lookup below converts with convertRowIndexToModel.
		this.setRowSorter(getTableRowSorter());
		
		// Create the cell renderer and editor
		this.cellRenderer = new RalvinixTableCellRenderer();
		this.cellEditor = new RalvinixTableCellEditor(this);
		
		// configure the table to fit the data type
		this.setDefaultRenderer(String.class, this.cellRenderer);
		this.setDefaultRenderer(Integer.class, this.cellRenderer);
		this.setDefaultRenderer(Float.class, this.cellRenderer);
		this.setDefaultRenderer(Boolean.class, this.cellRenderer);
		this.setDefaultRenderer(ImageIcon.class, this.cellRenderer);
		this.setDefaultEditor(Boolean.class, this.cellEditor);

		this.cellRenderer.setTable(this);
		this.tableModel.setCellRenderer(cellRenderer);

		JTableHeader tableHeader = this.getTableHeader();
		headRenderer = new RalvinixHeadRenderer(tableHeader);
		tableHeader.setDefaultRenderer(headRenderer);
		
		this.getSelectionModel().addListSelectionListener(this);
		
		// calculate width and height for table headers
		selectColumnWidth = new RalvinixCheckBox().getPreferredSize().width + 2 * this.getIntercellSpacing().width;
		// Header height is the checkbox height minus 3 px; doLayout applies it to the header.
		headerHeight = new RalvinixCheckBox().getPreferredSize().height - 3;

		// add the mouse listener
		this.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				Point p = e.getPoint();
				// rowAtPoint returns -1 for a press below the last row; that case is passed on as
				// model index -1 instead of being converted.
				int viewRowIndex = table.rowAtPoint(p);
				UtilSpy.spyOut(UtilSpy.SpyIdEnum.OMI_TABLE, this, "Clicked at: "
						+ table.rowAtPoint(p) + " " + table.columnAtPoint(p) +
								" " + e.getClickCount());

				int selected = table.getSelectedRowCount();
				if (eventListener != null){
					// With zero or one row selected, the pressed row's record is sent as a clone,
					// as a double click when the click count is 2 or more; with several rows
					// selected the listener gets null.
					if (selected <= 1){
						// select exactly one record
						int modelRowIndex = (viewRowIndex < 0) ? -1 : table.convertRowIndexToModel(viewRowIndex);
						DataRecord rec = ConfiguratorTable.this.database.getRecordByIdx(modelRowIndex);
						if (rec != null){
							if (e.getClickCount() >= 2){
								eventListener.processTableMouseDoubleClick(rec.clone());
							} else{
								eventListener.processTableMouseClick(rec.clone());
							}
						}
						numberOfSelectedRows = 1;
					}
					else
					{
						eventListener.processTableMouseClick(null);
					}
				}
				// Runs even without an eventListener; notifyMultiSelection itself only sends when
				// more than one row is selected.
				notifyMultiSelection(selected);
			}
		});
		
		this.addMouseMotionListener(new MouseMotionAdapter(){
			public void mouseDragged(MouseEvent e){
				int selected = table.getSelectedRowCount();
				if (multiSelectListener != null){
					// A drag changes the selection continuously, so a notification goes out only
					// when the count differs from the last one reported.
					if (selected != numberOfSelectedRows){
						notifyMultiSelection(selected);
						numberOfSelectedRows = selected;
					}
				}
			}
		});
		
		this.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
            	int selected = table.getSelectedRowCount();
            	if (eventListener != null){
    				// Keyboard navigation reports the single selected record, otherwise null, to
    				// the same listener that the mouse handler uses.
    				if (selected==1){
    					// select exactly one record
    					int viewRowIndex = table.getSelectedRow();
    					int modelRowIndex = table.convertRowIndexToModel(viewRowIndex);
    					DataRecord d = ConfiguratorTable.this.database.getRecordByIdx(modelRowIndex);
    					eventListener.processTableSelectionChanged(d.clone());
    					numberOfSelectedRows = 1;
    				}
    				else{
    					eventListener.processTableSelectionChanged(null);
    				}
            	}
            	notifyMultiSelection(selected);
            }
        });
	}

	/**
	 * notify for multi selection
	 * @param selected number of rows which are selected
	 */
	private void notifyMultiSelection(int selected){
		// With two or more rows, each selected view row is converted to its model row and its
		// record cloned, so the listener gets copies in ascending view order; counts of 0 or 1
		// send nothing.
		if (multiSelectListener != null){
			if (selected > 1){
				int rowIdxArr[] = table.getSelectedRows();
				DataRecord recArr[] = new DataRecord[rowIdxArr.length];
				for (int rowIdxArrIdx=0; rowIdxArrIdx<rowIdxArr.length; rowIdxArrIdx++){
					int modelRowIndex = convertRowIndexToModel(rowIdxArr[rowIdxArrIdx]);
					DataRecord d = database.getRecordByIdx(modelRowIndex);
					// depth copy 
					d = d.clone(); 
					recArr[rowIdxArrIdx] = d;
				}
				multiSelectListener.processMultiSelectionChanged(recArr);
			}
		}
	}
	
	public void registerEventListener(ConfiguratorTableEventInterface listener) {
		this.eventListener = listener;
	}
	
	/**
	 * register listener for multi selection of experts
	 * @param theListener
	 */
	public void registerMultiSelectListener(MultiSelectionNotificationInterface theListener) {
		this.multiSelectListener = theListener;
	}

	
	public boolean getSelectColumnEnabled() {
		return this.tableModel.getSelectColumnEnabled();
	}

	public int[] getActiveColumnArr(){
		return tableModel.getActiveColumnArr();
	}
	
	public int[] getActiveTextColumnArr(){
		return tableModel.getActiveTextColumnArr();
	}

	public void setColumnArr(int[] columnArr, int activeColumnNumber) {

		// Clamps the count to the array length, e.g. 8 with a 5-element array becomes 5, then
		// rebuilds the columns and reapplies the stored widths to the new TableColumns.
		if (activeColumnNumber  > columnArr.length)
			activeColumnNumber  = columnArr.length;
		tableModel.setActiveColumnArr(columnArr);
		tableModel.activeColumnNumber = activeColumnNumber;
		tableStructureChange();
		applyPreferredColumnWidthSettings();
	}

	/**
	 * set preferred column width
	 * column and width are relative to the absolute index
	 * of Database fields, not to the visible columns
	 */
	public void setPreferredColumnWidth(int column, int width){
		// Field indices at or beyond MAX_FIELD are ignored.
		if (column < preferredColumnwidthArr.length){
			preferredColumnwidthArr[column] = width;
		}
	}

	public void applyPreferredColumnWidthSettings(){
		// For each field with a stored width, finds its active position and shifts it by one when
		// the select column is shown, e.g. field 7 at active position 2 becomes view column 3;
		// fields that are not shown are skipped.
		int activeColToDbCol[] = tableModel.getActiveColumnArr();

		for (int dbCol=0; dbCol<preferredColumnwidthArr.length; dbCol++){
			// column changed
			if (preferredColumnwidthArr[dbCol] != 0){
				int col=-1;
				for (int activeCol=0; activeCol<activeColToDbCol.length; activeCol++){
					if (activeColToDbCol[activeCol] == dbCol){
						col = activeCol;
						break;
					}
				}
				// found column in table
				if (col != -1){
					if (tableModel.getSelectColumnEnabled()){
						col++;
					}
					TableColumn tmpColumn = getColumnModel().getColumn(col);
					if (tmpColumn != null){
						tmpColumn.setPreferredWidth(preferredColumnwidthArr[dbCol]);
					}
				}
			}
		}
	}

	
	public void tableStructureChange() {
		// The structure change replaces the columns, so the select column width, the sort
		// comparators and the renderer options are set again afterwards.
		tableModel.fireTableStructureChanged();

		// column 0 is the select column. ConfiguratorTable decides whether it is displayed or not
		if (this.getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION){
			// Right after the structure change, view column 0 is model column 0, the select
			// column.
			TableColumn tmpColumn = this.getColumnModel().getColumn(0);
			tmpColumn.setPreferredWidth(selectColumnWidth);
			tmpColumn.setMaxWidth(selectColumnWidth);
			tmpColumn.setMinWidth(selectColumnWidth);
			tmpColumn.setResizable(false);
		}

		reassignTableRowSorterIconComparators();

		tableModel.updateRendererOptions();
	}

	public void doLayout( ){
		if(this.getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION){
			// Runs on every layout, so the select column's fixed width and the header height are
			// reapplied even after columns are moved or resized.
			TableColumn tmpColumn = this.getColumnModel().getColumn(this.convertColumnIndexToView(0));
			tmpColumn.setPreferredWidth(selectColumnWidth);
			tmpColumn.setMaxWidth(selectColumnWidth);
			tmpColumn.setMinWidth(selectColumnWidth);
			tmpColumn.setResizable(false);
			// Header width is the sum of all column widths and its height is headerHeight.
			this.getTableHeader().setPreferredSize(new Dimension(table.getColumnModel().getTotalColumnWidth(), headerHeight));
		}

		super.doLayout();

	}
	
	public int getActiveColumnNumber() {
		return tableModel.activeColumnNumber;
	}

	public String[] getColumnNamesArr() {
		return tableModel.getColumnNames();
	}

	public void replaceDb(Database db) {
		// Moves the change listener registration to the new database and points the model at it; a
		// null argument leaves everything unchanged.
		if (db != null){
			this.database.deregisterChangeNotificationListener(this);
			this.database = db;
			this.database.registerChangeNotificationListener(this);
			tableModel.database = db;
			tableModel.fireTableDataChanged();
		}
	}
	
	public void setFilter(Integer dbField, String value, int operator){
		database.setFilter(dbField, value, operator);
		// The index is rebuilt before the fire, so rows read after the fire come from the updated
		// index.
		database.updateIndex();
		tableModel.fireTableDataChanged();
	}
	
	public boolean getFilterActive(){
		return database.getFilterActive();
	}
	
	public void setIconArray(int col, ImageIcon icon[]) {
		tableModel.setIconArray(col, icon);
		// Also makes the sorter order this column by icon position.
		initTableRowSorterIconComparator(col);
	}

	public ConfiguratorTableModel.ImageIconArray getImageIconArray(int col) {
		return tableModel.getImageIconArray(col);
	}

	public void setPasswordColum(int column) {
		tableModel.setPasswordColum(column);
	}
	
	@Override
	public void databaseChangeNotification(DatabaseChangeEvent evt) {
		// A matching event fires a full data change, except RECORD_CHANGED with a modelId below
		// the record count, which updates only that row; the select-all box is refreshed
		// afterwards.
		if ((evt.type == this.type) || (this.type == DatabaseChangeEvent.DatabaseChangeType.ALL)) {
			if (evt.cause == Database.DatabaseChangeEnum.INDEX_UPDATE){
				tableModel.fireTableDataChanged();
			}
			if (evt.cause == Database.DatabaseChangeEnum.RECORD_ADDED) {
				tableModel.fireTableDataChanged();
			}
			if (evt.cause == Database.DatabaseChangeEnum.RECORD_CHANGED) {
				// table is sorted, so we have to change the whole table
				if (evt.modelId < database.getRecordNumber()){
					tableModel.fireTableRowsUpdated(evt.modelId, evt.modelId);
				} else{
					tableModel.fireTableDataChanged();
				}
			}
			if (evt.cause == Database.DatabaseChangeEnum.RECORD_DELETED) {
				tableModel.fireTableDataChanged();
			}
			updateAllSelectedBox();
		}
	}
	
	public void setColumnFormatString(int column, String str){
		database.setFieldFormatString(column, str);
		tableModel.updateRendererOptions();
	}


	// different background colors for states
	public void setNegativeIntAsInvalid(int col){
		tableModel.setNegativeIntAsInvalid(col);
	}
	
	// different background colors for states
	public void setZeroIntAsInvalid(int col){
		tableModel.setZeroIntAsInvalid(col);
	}
	
	@Override
	public void changeSelection(int rowIndex, int columnIndex, boolean toggle,
			boolean extend) {

		// A click in the select column toggles that row instead of replacing the selection, so
		// rows can be ticked one by one like checkboxes.
		if(convertColumnIndexToModel(columnIndex)==0 && 
				getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION){
			toggle=true;
		}
		
		super.changeSelection(rowIndex, columnIndex, toggle, extend);
		// Clears the header's select-all box when not every row is selected.
		updateAllSelectedBox();
		
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		//main feature is to avoid multiple selection notifications for the same expert
		int selected = table.getSelectedRowCount();

		// While the selection is still adjusting, an empty selection is ignored; other counts fall
		// through.
		if (e.getValueIsAdjusting()){
			if (selected==0){
				return;
			}
		}
		
		// Only the empty and select-all cases are reported here; with 0, notifyMultiSelection
		// sends nothing and the event listener receives null.
		if (selected == 0 || selected == table.getRowCount()){
			if (selected != numberOfSelectedRows){
				notifyMultiSelection(selected);
				if (eventListener != null){
					eventListener.processTableSelectionChanged(null);
				}
				numberOfSelectedRows = selected;
			}
		}
		super.valueChanged(e);
	}

	public void setType(DatabaseChangeEvent.DatabaseChangeType type) {
		this.type = type;
	}

	// model row
	public void unselect(int row) {
		// Takes a model row, converts it to a view row and toggles its selection through
		// super.changeSelection, which skips updateAllSelectedBox.
		int view_row = table.convertRowIndexToView(row);
		super.changeSelection(view_row, 0, true, false);
	}

	public void removeRowSelectionAll() {
		// Skipped when nothing is selected; otherwise clears every view row from 0 to
		// getRowCount()-1.
		if(table.getSelectedRowCount()> 0) {
			table.removeRowSelectionInterval(0, table.getRowCount()-1);
		}
		
	}

	@Override
	public void setSelectionMode(int selectionMode) {
		
		boolean enableSelectionColumn=false;
		
		if(selectionMode != ListSelectionModel.SINGLE_SELECTION){
			enableSelectionColumn=true;
		}

		// The model is switched before the mode is applied to the selection model.
		tableModel.selectionColumnState(enableSelectionColumn);
		tableModel.fireTableStructureChanged();
		
		super.setSelectionMode(selectionMode);
		
	}

	public void updateAllSelectedBox() {
		int selcnt = getSelectedRowCount();
		// This method only clears the header's select-all box; it never sets it.
		if (selcnt != getRowCount()){
			headRenderer.setAllSelect(false);
			javax.swing.table.JTableHeader tableHeader = table.getTableHeader();
	        tableHeader.repaint();
		}
	}

	public void setActive(boolean active) {

		// A repeated call with the current state does nothing, so setActive(true) before any
		// setActive(false) leaves the saved listener arrays unused.
		if(this.tableState==active){
			return;
		}
		
		this.tableState = active;

		//switch off
		if(!active){
			
			this.setEnabled(false);
			
			// Disabling removes the header and body mouse listeners, keeping them for re-enabling,
			// and switches the renderer to inactive mode.
			mouseListenersHeader = this.getTableHeader().getMouseListeners();
			for (MouseListener ml : mouseListenersHeader) {
				this.getTableHeader().removeMouseListener(ml);
			}

			mouseListenersBody = this.getMouseListeners();
			for (MouseListener ml : mouseListenersBody) {
				this.removeMouseListener(ml);
			}

			//dark view for table
			cellRenderer.setInactivMode(true);

			validate();
		
		//switch on
		}else{

			this.setEnabled(true);
		
			// Adds back exactly the listeners removed when the table was switched off.
			for (MouseListener ml : mouseListenersHeader) {
				this.getTableHeader().addMouseListener(ml);
			}

			for (MouseListener ml : mouseListenersBody) {
				this.addMouseListener(ml);
			}			
			
			cellRenderer.setInactivMode(false);

			validate();

		}
	
	}
	
	public interface MultiSelectionNotificationInterface {
		public void processMultiSelectionChanged(DataRecord[] recArr);
	}

	
	/**
	 * Header mouse-motion listener that shows the tooltip stored for the TableColumn under the
	 * pointer, keyed by the TableColumn object.
	 */
	public class ColumnHeaderToolTips extends MouseMotionAdapter {
	    // Current column whose tooltip is being displayed.
	    // This variable is used to minimize the calls to setToolTipText().
	    TableColumn curCol;

	    // Maps TableColumn objects to tooltips
	    Map<TableColumn,String> tips = new HashMap<TableColumn, String>();

	    // If tooltip is null, removes any tooltip text.
	    public void setToolTip(TableColumn col, String tooltip) {
	        if (tooltip == null) {
	            tips.remove(col);
	        } else {
	            tips.put(col, tooltip);
	        }
	    }

	    public void mouseMoved(MouseEvent evt) {
	        TableColumn col = null;
	        JTableHeader header = (JTableHeader)evt.getSource();
	        JTable table = header.getTable();
	        TableColumnModel colModel = table.getColumnModel();
	        int vColIndex = colModel.getColumnIndexAtX(evt.getX());

	        if (vColIndex >= 0) {
	            col = colModel.getColumn(vColIndex);
	        }

	        // setToolTipText runs only when the pointer enters another column or leaves all
	        // columns, where col is null.
	        if (col != curCol) {
	            header.setToolTipText(tips.get(col));
	            curCol = col;
	        }
	    }
	};
	
	public void setColumnHeaderToolTips(String headToolTipsArr[]) {
		ColumnHeaderToolTips tips = new ColumnHeaderToolTips();

		// The tooltip array is indexed by database field; e.g. active position 0 holding field 4
		// gets headToolTipsArr[4] on view column 1 when the select column is shown.
		int[] activeToRealMap = tableModel.getActiveColumnArr();
		
		for (int col=0; col<activeToRealMap.length; col++){
			int body_col = activeToRealMap[col];
			// the select column comes first when it is shown
			int view_col = tableModel.getSelectColumnEnabled() ? col + 1 : col;
			tips.setToolTip(table.getColumnModel().getColumn(view_col), headToolTipsArr[body_col]);
		}
		// Removes the previous tooltip listener first, so only the new one stays attached to the
		// header.
		table.getTableHeader().removeMouseMotionListener(headerToolTips);
		headerToolTips = tips;
		table.getTableHeader().addMouseMotionListener(tips);		
	}
	
	private TableRowSorter<TableModel> getTableRowSorter(){
		// Created once and reused; the constructor's first call creates it.
		if (tableRowSorter == null){
			tableRowSorter = new TableRowSorter<TableModel>(tableModel);
		}
		return tableRowSorter;
	}


	private void initTableRowSorterIconComparator(int col) {
		// Columns outside 0 to MAX_COLUM - 1 are ignored.
		if ((col < 0) || (col >= ConfiguratorTableModel.MAX_COLUM)){
			return;
		}
		
		// assign comparator for columns for which icons are registered
		setActiveTableRowSorterIconComparator(col);
	}
	
	
	
	private void reassignTableRowSorterIconComparators(){
		// Reapplies the icon comparator for every model column that has an icon array, since the
		// active positions may have changed.
		for (int col=0; col<ConfiguratorTableModel.MAX_COLUM; col++){
			ImageIcon icon[] = tableModel.getIconArray(col);
			if (icon != null){
				setActiveTableRowSorterIconComparator(col);
			}
		}
	}
	
	/**
	 * assign comparator for model column tableColumn
	 * @param tableColumn model column for which comparator should be set (not view column)
	 */
	private void setActiveTableRowSorterIconComparator(int tableColumn){
        int activeToRealMap[] = tableModel.getActiveColumnArr();
        for (int b=0; b<activeToRealMap.length; b++){
			// The comparator goes to the active position that shows this field.
			if (tableColumn == activeToRealMap[b]){
				setTableRowSorterComparator(b, tableModel.getIconArray(tableColumn));
			}
		}
	}

	private void setTableRowSorterComparator(int col, ImageIcon iconArray[]){
		if (tableRowSorter != null){
			// Shifts by one for the select column.
			if (this.getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION){
				col++;
			}
			
			// Orders icons by their index in iconArray, e.g. icons at indices 2 and 0 give 2 - 0 =
			// 2, so the first sorts after; an icon not in the array gets iconArray.length and
			// sorts last.
			tableRowSorter.setComparator(col, new Comparator<ImageIcon>() {
				@Override
				public int compare(ImageIcon one, ImageIcon two) {
					int iconOneIdx = 0;
					int iconTwoIdx = 0;
	
					for (iconOneIdx = 0; iconOneIdx < iconArray.length; iconOneIdx++) {
						if (one.equals(iconArray[iconOneIdx])) {
							break;
						}
					}
					for (iconTwoIdx = 0; iconTwoIdx < iconArray.length; iconTwoIdx++) {
						if (two.equals(iconArray[iconTwoIdx])) {
							break;
						}
					}
					return iconOneIdx - iconTwoIdx;
				}
			});
		}
	}

	
	
	
}
