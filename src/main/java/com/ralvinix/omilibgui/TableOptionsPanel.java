/*
 * Shows one checkbox per field name of a ConfiguratorTable, ticks those in the table's active
 * column list, and on Apply passes the ticked field indices and their count to setColumnArr. The
 * constructor, setTable and the Apply listener share names, numberOfCheckboxes and selectArr.
 * selectArr, taken from the table, is overwritten in place as the output buffer. setTable rebinds
 * the panel to another table, dropping surplus checkboxes and relabelling the rest.
 */
package com.ralvinix.omilibgui;

import com.ralvinix.style.RalvinixButton;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Panel for choosing the visible columns of a table
 */
public class TableOptionsPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Each field name needs a slot in jCheckBoxArr, so a table can have at most 32 field names
	 * here.
	 */
	private static final int MAX_CHECK_BOXES=32;
	private JCheckBox[] jCheckBoxArr = new JCheckBox[MAX_CHECK_BOXES];
	private ConfiguratorTable table;
	private String[] names=null;
	private int numberOfCheckboxes=0;
	private int[] selectArr=null;
	private int numberOfSelectedColumns=0;
	
	// Components
	private RalvinixButton jButtonApply = null;

	/**
	 * Initialize panel for use with a specific table
	 * @param table
	 */
	public TableOptionsPanel(ConfiguratorTable table) {
		super();		
		        
	    // Update used datastructures
		this.table=table;
		this.names=table.getColumnNamesArr();
		numberOfCheckboxes=names.length;
		numberOfSelectedColumns=this.table.getActiveColumnNumber();
		this.selectArr=this.table.getActiveColumnArr();
		
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Panel		
		this.setSize(259, 151);
		// With a null layout, positions come only from the setBounds calls on each component.
		this.setLayout(null);		
		this.setBorder(BorderFactory.createTitledBorder(null, "Columns", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
		this.setBackground(new Color(213, 225, 230));	
		// Update button
		this.add(getJButtonApply(), null);
		
		// Checkboxes
		for (int i=0; i<numberOfCheckboxes; i++){
			this.add(getJNewCheckBox(i), null); 
		}				
		// Update checkboxes
		for (int i=0; i<numberOfSelectedColumns; i++){			
			// selectArr holds field indices, so each one must be below numberOfCheckboxes to hit
			// an existing checkbox.
			jCheckBoxArr[selectArr[i]].setSelected(true);
		}		
	}

	/**
	 * This method initializes a new checkbox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJNewCheckBox(int index) {		
		if (jCheckBoxArr[index]==null) {
			jCheckBoxArr[index] = new JCheckBox();
			// Rows are stacked 20 pixels apart, starting at y = 27; for example, index 2 sits at y
			// = 67.
			jCheckBoxArr[index].setBounds(new Rectangle(18, 27+(index*20), 94, 21));
			jCheckBoxArr[index].setBackground(new Color(213, 225, 230));
			jCheckBoxArr[index].setText(names[index]);		
		}
		return jCheckBoxArr[index];
	}
	
	/**
	 * This method initializes jButtonApply	
	 * 	
	 * @return com.ralvinix.style.RalvinixButton	
	 */
	private RalvinixButton getJButtonApply() {
		if (jButtonApply == null) {
			jButtonApply = new RalvinixButton();
			jButtonApply.setBounds(new Rectangle(173, 122, 68, 21));
			jButtonApply.setText("Apply");
			jButtonApply.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int index=0;
					for (int i=0; i<numberOfCheckboxes; i++){
						if (jCheckBoxArr[i].isSelected()){
							// Ticked fields are written in field-index order, so any custom
							// ordering is lost; ticking 0, 3 and 5 gives [0, 3, 5] with a count of
							// 3.
							selectArr[index++]=i;
						}
					}
					table.setColumnArr(selectArr, index);
				}
			});
		}
		return jButtonApply;
	}
	
	/** 
	 * Update panel for use with another table
	 * @param table
	 */
	public void setTable(ConfiguratorTable table){		
		this.table=table;
		this.names=table.getColumnNamesArr();
		this.numberOfSelectedColumns=this.table.getActiveColumnNumber();
		this.selectArr=this.table.getActiveColumnArr();
		
		// Surplus checkboxes are removed and their slots nulled so that a later, wider table
		// recreates them.
		if (names.length < numberOfCheckboxes ){
			for (int i=names.length; i<numberOfCheckboxes; i++){
				remove(jCheckBoxArr[i]);
				jCheckBoxArr[i]=null;
			}
		}
		numberOfCheckboxes=names.length;
		for (int i=0; i<numberOfCheckboxes; i++){
			if (jCheckBoxArr[i]==null){
				this.add(getJNewCheckBox(i), null);	
			}
			else{
				jCheckBoxArr[i].setText(names[i]);
			}
			// Every checkbox is cleared first so only the new table's active columns end up
			// ticked.
			jCheckBoxArr[i].setSelected(false);
		}
		
		// Update checkbox settings
		for (int i=0; i<numberOfSelectedColumns; i++){			
			jCheckBoxArr[selectArr[i]].setSelected(true);
		}
	}	
	
}
