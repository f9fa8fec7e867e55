package com.ralvinix.omcfg.guiutil;

import com.ralvinix.omcfg.GuiMain;
import com.ralvinix.omcfg.util.UtilGeneralBooleanSettings;
import com.ralvinix.omcfg.util.UtilLocale;
import com.ralvinix.omcfg.util.UtilPreferences;
import com.ralvinix.omilibgui.ConfiguratorTable;
import com.ralvinix.style.RalvinixButton;
import com.ralvinix.style.RalvinixCheckBox;
import com.ralvinix.style.RalvinixDialog;
import com.ralvinix.style.RalvinixPanel;
import com.ralvinix.style.RalvinixScrollPane;
import com.ralvinix.util.UtilSpy;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.BitSet;

/**
 * Opens a dialog allowing the user to select which columns are required in a
 * ConfiguratorTable. It shows its own dialog and gets config settings via
 * Preferences all by itself. It can be built either from a table or from a
 * plain array of column names.
 */
public class GuiUtilTableConfigDlg extends RalvinixDialog {
	private static final long serialVersionUID = 1L;

	private RalvinixPanel tableConfigPanel = null;

	private RalvinixButton buttonOK = null;

	private RalvinixButton buttonCancel = null;

	private RalvinixScrollPane itemlistScrollPanel = null;

	private RalvinixCheckBox checkBoxAll = null;

	private ConfiguratorTable table = null;

	// in any case this contains pointer to ALL possible columns. This is because
	// we need the "real" column
	// number to store it to preferences. Size of this field is equal size of
	// checkBoxActiveArray
	private int[] allColumnsArray = null;

	/**
	 * Same column numbers as allColumnsArray, reordered by column name. Built lazily by
	 * sortColumnNames and used only when isSorted is true; checkbox i then stands for column
	 * allColumnsArraySorted[i].
	 */
	private int[] allColumnsArraySorted = null;

	// pointers to all GUI items for the table config i.e. checkboxes
	protected RalvinixCheckBox[] checkBoxActiveArray = null;

	// key of column preferences
	private UtilPreferences.TableColSelectKeyTypeEnum key = null;

	private RalvinixPanel itemListPanel = null;

	// information whether there is the selectionAll boolean check box on the
	// panel
	private boolean selectionAll = false;

	// Title of the config dialog
	private String title = null;

	// initialize with 0 because it is incremented each time a checkbox value
	// changes
	private int selectedColumnNum = 0;

	// column names, used by tables providing checkboxes for a column selection
	private String[] columnNamesArray = null;

	private String[] colHeaderToolTipsArray = null;

	private boolean isSorted;

	/**
	 * Constructor with a practically complete table as an argument. The usual way
	 * for a table.
	 * 
	 * @param table
	 *          ConfiguratorTable reference to the table
	 */
	public GuiUtilTableConfigDlg(ConfiguratorTable table, int[] allColumnsArray,
			UtilPreferences.TableColSelectKeyTypeEnum key) {
		super(GuiMain.getGuiMainObject());
		this.table = table;

		// initialize this one from the table arg
		columnNamesArray = this.table.getColumnNamesArr();

		// this defines what this column is for
		this.allColumnsArray = allColumnsArray;

		// this is needed to store the column information to the preferences
		this.key = key;

		// just initialize
		initialize();
	} // ctor with table argument

	public GuiUtilTableConfigDlg(ConfiguratorTable table, int[] allColumnsArray,
			UtilPreferences.TableColSelectKeyTypeEnum key, String[] colHeaderToolTipsArray) {
		super(GuiMain.getGuiMainObject());
		this.table = table;

		// initialize this one from the table arg
		columnNamesArray = this.table.getColumnNamesArr();

		// this defines what this column is for
		this.allColumnsArray = allColumnsArray;

		// this is needed to store the column information to the preferences
		this.key = key;

		this.colHeaderToolTipsArray = colHeaderToolTipsArray;

		// just initialize
		initialize();
	} // ctor with table argument

	/**
	 * Constructor that gets just some parameters to build the panel. For tables
	 * that do not represent all given columns.
	 * 
	 * @param columnNamesArray
	 *          names of all columns
	 */
	public GuiUtilTableConfigDlg(String[] columnNamesArray,
			int[] allColumnsArray, UtilPreferences.TableColSelectKeyTypeEnum key,
			boolean selectionAll, String title) {
		super(GuiMain.getGuiMainObject());

		// get the column names from the arg which was given
		this.columnNamesArray = columnNamesArray;

		// this defines what this column is for
		this.allColumnsArray = allColumnsArray;

		// this is needed to store the column information to the preferences
		this.key = key;

		// switch whether there is an additional select all/deselect all check box
		this.selectionAll = selectionAll;

		// Optional definition for the title of this config dialog. If null then
		// default title will
		// be used
		this.title = title;

		// just initialize
		initialize();
	} // ctor without table argument

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {

		// Read before the panel is built because getColumnName and getAllColumnsArrayIdx branch on
		// it while the checkboxes are created.
		isSorted = UtilGeneralBooleanSettings
				.getSingleId(UtilGeneralBooleanSettings.SettingIdsEnum.TABLE_COL_SELECTION_SORTED_ALPHABETICALLY);

		// depending on whether there is an additional "all" checkbox, then size
		// needs to be a bit larger
		if (selectionAll) {
			// The select-all row needs 45 extra pixels of height, and the buttons move down by 40
			// (375 to 415) to make room for it.
			this.setSize(290, 490);
		} else {
			this.setSize(290, 445);
		}

		this.setResizable(false);
		this.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		this.setLocationRelativeTo(null);
		if (title != null) {
			this.setTitle(title);
		} else {
			this.setTitle(UtilLocale.getString("TXT_SELECT_COLUMNS"));
		}

		// Building the content pane creates the checkboxes, so key, allColumnsArray and
		// columnNamesArray must already be set; every constructor sets them before calling
		// initialize.
		this.setContentPane(getTableConfigPanel());

		// [Enter] triggers the OK button
		this.getRootPane().setDefaultButton(getButtonOK());
	}

	/**
	 * This method initializes the main/play panel
	 * 
	 * @return com.ralvinix.style.RalvinixPanel
	 */
	private RalvinixPanel getTableConfigPanel() {
		if (tableConfigPanel == null) {
			tableConfigPanel = new RalvinixPanel();
			tableConfigPanel.setLayout(null);
			tableConfigPanel.add(getItemListScrollPanel(), null);
			if (selectionAll) {
				tableConfigPanel.add(getCheckBoxAll(), null);
			}
			tableConfigPanel.add(getButtonOK(), null);
			tableConfigPanel.add(getButtonCancel(), null);
		}
		return tableConfigPanel;
	}

	/**
	 * This method initialises checkBoxAll
	 * 
	 * @return com.ralvinix.style.RalvinixCheckBox
	 */
	private RalvinixCheckBox getCheckBoxAll() {
		if (checkBoxAll == null) {
			checkBoxAll = new RalvinixCheckBox();
			checkBoxAll.setBounds(40, 370, 180, 22);
			checkBoxAll.setText(UtilLocale.getString("TXT_SELECT_ALL"));
			checkBoxAll.setSelected(false);
			checkBoxAll.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					boolean isSelected = checkBoxAll.isSelected();
					// Each setSelected fires the checkbox's own item listener when its state
					// changes, so selectedColumnNum and the OK button state stay consistent.
					for (int i = 0; i < checkBoxActiveArray.length; i++) {
						checkBoxActiveArray[i].setSelected(isSelected);
					}
				}
			});
		}
		return checkBoxAll;
	}

	/**
	 * This method initializes buttonOK
	 * 
	 * @return com.ralvinix.style.RalvinixButton
	 */
	protected RalvinixButton getButtonOK() {
		if (buttonOK == null) {
			buttonOK = new RalvinixButton();
			if (selectionAll) {
				buttonOK.setBounds(43, 415, 76, 26);
			} else {
				buttonOK.setBounds(43, 375, 76, 26);
			}
			buttonOK.setText(UtilLocale.getString("TXT_OK"));
			buttonOK.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { // "OK" button clicked

					GuiUtilTableConfigDlg.this.setAndSaveActiveColumns();

					GuiUtilTableConfigDlg.this.setVisible(false);
				}

			});
		}
		return buttonOK;
	}

	/**
	 * This method initializes buttonCancel
	 * 
	 * @return com.ralvinix.style.RalvinixButton
	 */
	private RalvinixButton getButtonCancel() {
		if (buttonCancel == null) {
			buttonCancel = new RalvinixButton();
			if (selectionAll) {
				buttonCancel.setBounds(162, 415, 76, 26);
			} else {
				buttonCancel.setBounds(162, 375, 76, 26);
			}
			buttonCancel.setText(UtilLocale.getString("TXT_CANCEL"));
			buttonCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { // "Cancel" button clicked

					GuiUtilTableConfigDlg.this.setVisible(false);
				}
			});
		}
		return buttonCancel;
	}

	private RalvinixScrollPane getItemListScrollPanel() {
		if (itemlistScrollPanel == null) {
			itemlistScrollPanel = new RalvinixScrollPane(getItemListPanel());

			itemlistScrollPanel.setBounds(9, 9, 268, 345);
		}
		return itemlistScrollPanel;
	}

	private RalvinixPanel getItemListPanel() {
		if (itemListPanel == null) {
			itemListPanel = new RalvinixPanel();
			itemListPanel.setLayout(null);

			// build the checkboxes and add them to the panel
			buildCheckBoxes();

		}
		return itemListPanel;
	}

	/**
	 * build all checkboxes, one per possible column, and preselect them
	 * according to the stored column selection
	 */
	protected void buildCheckBoxes() {

		// Null when nothing is stored for this key. All checkboxes then start unchecked,
		// selectedColumnNum stays 0 and OK starts disabled.
		BitSet colSelSettings = UtilPreferences.getTableColumnsSelection(key);

		if (colSelSettings == null) {
			UtilSpy.spyOut(UtilSpy.SpyIdEnum.GUI_GEN_INFO, GuiUtilTableConfigDlg.class,
					"Pref key '" + key + "' not found");
		}

		// set the panel size to hold all the checkboxes
		itemListPanel.setPreferredSize(new Dimension(1, allColumnsArray.length
				* 27));

		// The array holding pointers to all checkboxes i.e. MUST be of the size
		// allColumnsArray
		checkBoxActiveArray = new RalvinixCheckBox[allColumnsArray.length];

		// loop through all possible columns and create checkboxes
		for (int i = 0; i < allColumnsArray.length; i++) {

			checkBoxActiveArray[i] = new RalvinixCheckBox();
			checkBoxActiveArray[i].setBounds(30, 20 + i * 25, 180, 22);
			// When sorted, this call builds allColumnsArraySorted, which the getAllColumnsArrayIdx
			// call below depends on.
			checkBoxActiveArray[i].setText(this.getColumnName(i));

			if (colSelSettings != null) {
				// Bits are indexed by position in allColumnsArray, not by checkbox position, so
				// the sorted display still reads the same stored bit.
				if (colSelSettings.get(getAllColumnsArrayIdx(i))) {
					// then check it
					checkBoxActiveArray[i].setSelected(true);
					// Counted here directly because the item listener is only added below. Adding
					// it before setSelected would count each preselected box twice.
					selectedColumnNum++;
				} else {
					// no. default is just "not checked"
					checkBoxActiveArray[i].setSelected(false);
				}
			}

			checkBoxActiveArray[i].addItemListener(new ItemListener() {

				public void itemStateChanged(ItemEvent iEvent) {
					if (iEvent.getStateChange() == ItemEvent.SELECTED) {
						selectedColumnNum++;
					} else {
						selectedColumnNum--;
					}
					// OK is disabled whenever no column is checked, so a selection with zero
					// columns cannot be confirmed.
					if (selectedColumnNum > 0) {
						getButtonOK().setEnabled(true);
					} else {
						getButtonOK().setEnabled(false);
					}
				}

			});

			itemListPanel.add(checkBoxActiveArray[i]); // actually add the
																									// checkbox itself

		}// for allColumnsArray
		getButtonOK().setEnabled(selectedColumnNum > 0);

	} // buildCheckBoxes

	/**
	 * Write all new (active/inactive) column info settings into the preferences
	 * and pass them to the table, if there is one
	 */
	protected void setAndSaveActiveColumns() {

		// this is what we write into the preferences. Each selected item is set
		// to true.
		// A "1" thereby says: this is a column to be shown in the table. A 0 means
		// it is not.
		BitSet newPrefBits = new BitSet();

		// Two passes: the first counts the checked boxes so that the column array has exactly that
		// length.
		if (table != null) {
			// to pass the new configuration to the table before actually closing the
			// dlg.
			// We have a dynamic length for our int array and determine the real
			// amount here
			int actualLength = 0;
			for (int i = 0; i < allColumnsArray.length; i++) {
				if (checkBoxActiveArray[i].isSelected()) {
					actualLength++;
				} // if
			} // for

			int[] newActiveColumnArr = new int[actualLength];

			int idx = 0;
			for (int i = 0; i < allColumnsArray.length; i++) {
				if (checkBoxActiveArray[i].isSelected()) {
					newPrefBits.set(getAllColumnsArrayIdx(i));
					// The preference bit uses the position in allColumnsArray, while the table
					// gets the real column number stored at that position.
					newActiveColumnArr[idx++] = allColumnsArray[getAllColumnsArrayIdx(i)];
				} // if
			} // for

			// In sorted mode the numbers are collected in name order. Sorting restores numeric
			// order, for example {4, 1, 3} becomes {1, 3, 4}.
			if (isSorted) {
				// and now sort them because this is the only working order for the
				// default coulm order
				// (which is given by the sequence of column numbers)
				Arrays.sort(newActiveColumnArr);
			}

			// now set the new columns in the associated table
			table.setColumnArr(newActiveColumnArr, idx);
			if (colHeaderToolTipsArray != null) {
				table.setColumnHeaderToolTips(colHeaderToolTipsArray);
			} // if
		} else {
			for (int i = 0; i < allColumnsArray.length; i++) {
				if (checkBoxActiveArray[i].isSelected()) {
					newPrefBits.set(getAllColumnsArrayIdx(i));
				} // if
			} // for
		}

		// write results to the preferences
		UtilPreferences.setTableColumnsSelection(key, newPrefBits);
	} // setAndSaveActiveColumns

	/**
	 * idx is the checkbox position, not a column number.
	 */
	private String getColumnName(int idx) {
		if (isSorted) {
			// this must only be done once
			if (allColumnsArraySorted == null) {
				sortColumnNames();
			}
			return columnNamesArray[allColumnsArraySorted[idx]];
		} else {
			// default is what is in columnNamesArray[allColumnsArray[i]];
			return columnNamesArray[allColumnsArray[idx]];
		}
	}

	/**
	 * Maps a checkbox position to its position in allColumnsArray with a linear search, one per
	 * call. In sorted mode allColumnsArraySorted must already exist; buildCheckBoxes ensures this
	 * by calling getColumnName first.
	 */
	private int getAllColumnsArrayIdx(int i) {
		if (isSorted) {
			int j = 0;
			for (; j < allColumnsArray.length
					&& allColumnsArray[j] != allColumnsArraySorted[i]; j++)
				;
			return j;
		} else {
			// default is i
			return i;
		}
	}

	/**
	 * sortedNames covers every entry in columnNamesArray, including names of columns that are not
	 * in allColumnsArray; those find no match and are skipped. For example, names {"B","A","C"}
	 * with allColumnsArray {0,2}: "A" is skipped, "B" gives 0 and "C" gives 2, so the result is
	 * {0,2}.
	 */
	private void sortColumnNames() {
		// this must not change the existing names, hence a copy of this
		// has to be sorted. And we also need a second array to hold the
		// indices aligned to the sorted names to know which real i
		String[] sortedNames = columnNamesArray.clone();

		// Natural String order, so uppercase names sort before lowercase ones.
		Arrays.sort(sortedNames);

		allColumnsArraySorted = new int[allColumnsArray.length];

		// now fill the allColumnsArraySorted array according to the sequence in
		// sortedNames
		int cntSortedArray = 0;
		// Marks entries already used, so two columns with the same name each get their own slot
		// instead of the first one twice.
		boolean[] taken = new boolean[allColumnsArray.length]; // columns of the same name
		for (int i = 0; cntSortedArray < allColumnsArraySorted.length
				&& i < sortedNames.length; i++) {
			// find the sorted name in the unsorted name builds us the new set of
			// indices
			for (int j = 0; j < allColumnsArray.length; j++) {
				if (!taken[j] && sortedNames[i].equals(columnNamesArray[allColumnsArray[j]])) {
					// set the j index to the matching position in allColumnsArraySorted
					taken[j] = true;
					allColumnsArraySorted[cntSortedArray++] = allColumnsArray[j];
					break;
				}
			}
		} // for sortedNames
	}
} // class GuiUtilTableConfigDlg
