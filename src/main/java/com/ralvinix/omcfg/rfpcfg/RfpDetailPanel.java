/*
 * Edits the records selected in the RFP table. setDetailData fills a fixed RFP tab, with a
 * tri-state box for local config and one text field per record field from IDX_IP_ADDR on. It also
 * rebuilds the Parameters tab from the shared parameter name table, and each field shows either
 * the value all selected records share or the tri-state text. Every field reports edits to the
 * button bar's change handler, which is reset after filling. OK runs applyChanges, which writes
 * only the edited fields into every selected record, marks each as CHANGED, passes them to
 * rfpPanel and hides the panel; Cancel only hides it.
 */
package com.ralvinix.omcfg.rfpcfg;

import com.ralvinix.omcfg.guiutil.GuiUtilButtonBar;
import com.ralvinix.omcfg.guiutil.GuiUtilDetailPanel;
import com.ralvinix.omcfg.guiutil.GuiUtilTextFieldFS;
import com.ralvinix.omcfg.guiutil.GuiUtilTristateCheckBox;
import com.ralvinix.omcfg.util.UtilMisc;
import com.ralvinix.omilib.DataRecord;
import com.ralvinix.style.RalvinixCommon;
import com.ralvinix.style.RalvinixLabel;
import com.ralvinix.style.RalvinixPanel;
import com.ralvinix.style.RalvinixScrollPane;
import com.ralvinix.style.RalvinixTristateCheckbox;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;

/** 
<PRE>
 Detail panel below the RFP table
 RfpDetailPanel.java

Shows the fields and parameters of the selected RFPs; a field where they
differ shows the tri-state text and is left untouched unless edited.
</PRE>  */              
public class RfpDetailPanel extends GuiUtilDetailPanel
{
	private static final long serialVersionUID = 1L;

	private static final int widthIncrease = 20;
	private static final int heightIncrease = 120;
	/**
	 * Row spacing: row r is placed at y = 10 + 26 * r.
	 */
	private static final int yDelta = 26;

	private RfpPanel rfpPanel;
	private DataRecord[] records = null;

	private GuiUtilButtonBar buttonBar = null;
	private RalvinixPanel panelRfp = null;
	private RalvinixPanel panelParams = null;
	private GuiUtilTristateCheckBox checkBoxLocalConfig = null;
	/**
	 * Indexed by record field index; the entries below IDX_IP_ADDR stay null and must not be read.
	 */
	private GuiUtilTextFieldFS[] textFieldsRfp = new GuiUtilTextFieldFS[RfpRecord.numberOfFields];
	/**
	 * Sized to MAX_PARAM because registerName never hands out an index at or beyond it.
	 */
	private GuiUtilTextFieldFS[] textFieldsParams = new GuiUtilTextFieldFS[ParameterDb.MAX_PARAM];
	/**
	 * The number of name-table entries when setDetailData last ran; applyChanges uses it so that
	 * names registered afterwards are not read from fields that do not exist yet.
	 */
	private int paramFieldCount = 0;

	public RfpDetailPanel(RfpPanel rfpPanel)
	{
		super(widthIncrease, heightIncrease);
		this.rfpPanel = rfpPanel;

		panelTabbed.addTab("RFP", new RalvinixScrollPane(getPanelRfp()));
		panelTabbed.addTab("Parameters", new RalvinixScrollPane(getPanelParams()));
		panelButtonBar.add(getButtonBar());
	}

	private GuiUtilButtonBar getButtonBar()
	{
		if (buttonBar == null)
		{
			// 365 + 20 = 385 pixels, the panel width widened by the same amount passed to the
			// superclass.
			buttonBar = new GuiUtilButtonBar(365 + widthIncrease, false, false);
			buttonBar.setBounds(0, 10, 365 + widthIncrease, 55);
			buttonBar.buttonOK.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					applyChanges();
				}
			});
			buttonBar.buttonCancel.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					rfpPanel.hideRfpDetails();
				}
			});
		}
		return buttonBar;
	}

	private void addRow(RalvinixPanel panel, int row, String name, java.awt.Component field)
	{
		RalvinixLabel label = new RalvinixLabel();
		label.setText(name);
		label.setBounds(xPosLabel, 10 + row * yDelta, xSizeLabel, 18);
		panel.add(label);
		// The field keeps its own size; only its position is set, next to the label on the same
		// row.
		field.setLocation(xPosTextField, 10 + row * yDelta);
		panel.add(field);
	}

	private RalvinixPanel getPanelRfp()
	{
		if (panelRfp == null)
		{
			panelRfp = new RalvinixPanel();
			panelRfp.setLayout(null);
			String[] names = RfpRecord.getFieldNames();

			checkBoxLocalConfig = new GuiUtilTristateCheckBox(getButtonBar().utilChangeHandler);
			checkBoxLocalConfig.setSize(RalvinixCommon.RalvinixCheckBoxDefDimension);
			addRow(panelRfp, 0, names[RfpRecord.IDX_LOCAL_CONFIG], checkBoxLocalConfig);

			for (int i = RfpRecord.IDX_IP_ADDR; i < RfpRecord.numberOfFields; i++)
			{
				textFieldsRfp[i] = new GuiUtilTextFieldFS(0, 0, RalvinixCommon.TextFieldSizeType.TextFieldSizeMedium,
						getButtonBar().utilChangeHandler);
				// Field i goes on row i - IDX_LOCAL_CONFIG, counted from the local-config row 0.
				addRow(panelRfp, i - RfpRecord.IDX_LOCAL_CONFIG, names[i], textFieldsRfp[i]);
			}
			// Width 0 leaves the width to the scroll pane; the height of 20 + numberOfFields * 26
			// lets the tab scroll.
			panelRfp.setPreferredSize(new Dimension(0, 20 + RfpRecord.numberOfFields * yDelta));
		}
		return panelRfp;
	}

	private RalvinixPanel getPanelParams()
	{
		if (panelParams == null)
		{
			panelParams = new RalvinixPanel();
			panelParams.setLayout(null);
		}
		return panelParams;
	}

	/** the value all selected RFPs have for the parameter, else the tri-state text */
	private String getParamValue(int idx)
	{
		// Needs at least one record. Objects.equals treats two nulls as equal, so values "a", "a",
		// null give the tri-state text, while null, null gives "".
		String value = ((RfpRecord) records[0]).paramDb.paramValues[idx];
		for (int i = 1; i < records.length; i++)
		{
			String other = ((RfpRecord) records[i]).paramDb.paramValues[idx];
			if (!Objects.equals(value, other))
				return RalvinixCommon.RalvinixTriStateText;
		}
		return (value == null) ? "" : value;
	}

	public void setDetailData(DataRecord[] records)
	{
		this.records = records;

		// One record shows its Ethernet address in the header; several show their count, for
		// example " 3 RFPs selected".
		if (records.length == 1)
			labelHeaderBar.setText(" " + records[0].getField(RfpRecord.IDX_ETH_ADDR));
		else
			labelHeaderBar.setText(" " + records.length + " RFPs selected");

		Object localConfig = UtilMisc.getRecordsFieldObject(records, RfpRecord.IDX_LOCAL_CONFIG, null);
		// Anything other than the two enum values, including null, gives DONT_CARE.
		if (localConfig == RfpRecord.LocalConfigEnum.CONFIG_YES)
			checkBoxLocalConfig.setState(RalvinixTristateCheckbox.SELECTED);
		else if (localConfig == RfpRecord.LocalConfigEnum.CONFIG_NO)
			checkBoxLocalConfig.setState(RalvinixTristateCheckbox.NOT_SELECTED);
		else
			checkBoxLocalConfig.setState(RalvinixTristateCheckbox.DONT_CARE);

		for (int i = RfpRecord.IDX_IP_ADDR; i < RfpRecord.numberOfFields; i++)
		{
			Object value = UtilMisc.getRecordsFieldObject(records, i);
			textFieldsRfp[i].setText((value == null) ? "" : value.toString());
		}

		// The tab is rebuilt with new fields on every call because the shared name table may have
		// grown since the last selection.
		panelParams.removeAll();
		paramFieldCount = ParameterDb.paramCount;
		for (int i = 0; i < paramFieldCount; i++)
		{
			textFieldsParams[i] = new GuiUtilTextFieldFS(0, 0, RalvinixCommon.TextFieldSizeType.TextFieldSizeMedium,
					getButtonBar().utilChangeHandler);
			textFieldsParams[i].setText(getParamValue(i));
			addRow(panelParams, i, ParameterDb.paramNames[i], textFieldsParams[i]);
		}
		panelParams.setPreferredSize(new Dimension(0, 20 + paramFieldCount * yDelta));
		panelParams.revalidate();
		panelParams.repaint();

		// Reset after every field is filled, so the panel starts in the unchanged state for this
		// selection.
		buttonBar.utilChangeHandler.deactivate();
		buttonBar.buttonCancel.setEnabled(true);
	}

	/** writes the edited values into every selected RFP */
	private void applyChanges()
	{
		// The change flags are read once, before the loop, so the same fields are written into
		// every selected record; an untouched field that shows the tri-state text is never
		// written.
		boolean[] rfpChanged = new boolean[RfpRecord.numberOfFields];
		for (int i = RfpRecord.IDX_IP_ADDR; i < RfpRecord.numberOfFields; i++)
			rfpChanged[i] = textFieldsRfp[i].isChange();
		boolean[] paramChanged = new boolean[paramFieldCount];
		for (int i = 0; i < paramChanged.length; i++)
			paramChanged[i] = textFieldsParams[i].isChange();

		RfpRecord[] rfps = new RfpRecord[records.length];
		for (int n = 0; n < records.length; n++)
		{
			RfpRecord rfp = (RfpRecord) records[n];
			// The tri-state box is passed to UtilMisc for every record, whatever the change flags
			// say.
			UtilMisc.setRecordFromTristateCheckbox(rfp, checkBoxLocalConfig, RfpRecord.IDX_LOCAL_CONFIG);
			for (int i = RfpRecord.IDX_IP_ADDR; i < RfpRecord.numberOfFields; i++)
			{
				if (rfpChanged[i])
					rfp.setField(i, textFieldsRfp[i].getText().trim());
			}
			for (int i = 0; i < paramChanged.length; i++)
			{
				if (!paramChanged[i])
					continue;
				String value = textFieldsParams[i].getText().trim();
				// A non-empty value sets the parameter and clears its deleted mark through
				// addParameter. An empty value deletes it only once: a parameter already marked
				// deleted is skipped, so paramDeletedCount is not counted twice.
				if (!value.isEmpty())
					rfp.paramDb.addParameter(ParameterDb.paramNames[i], value);
				else if (!rfp.paramDb.paramDeleted[i])
				{
					rfp.paramDb.paramValues[i] = null;
					rfp.paramDb.paramDeleted[i] = true;
					rfp.paramDb.paramDeletedCount++;
				}
			}
			// Every selected record is marked CHANGED, even when nothing was edited.
			rfp.setField(RfpRecord.IDX_CHANGED, RfpRecord.ConfigChangedEnum.CHANGED);
			rfps[n] = rfp;
		}
		rfpPanel.updateRfpData(rfps);
		rfpPanel.hideRfpDetails();
	}
}
