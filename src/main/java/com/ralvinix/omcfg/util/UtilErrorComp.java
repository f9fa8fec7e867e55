/*
 * Keeps, per string key, the label and input field of a form entry, optionally with a tab index,
 * tab title or button bar, so that an error can be reported by the label's text and its field can
 * be found and marked. Marking and clearing share mapLookUp: markComponent saves a component's
 * look before changing it, and clearComponent or clearComponents puts that saved look back and
 * forgets it. A component has to be marked before clearing has any effect; clearing an unmarked
 * component does nothing.
 */
package com.ralvinix.omcfg.util;

import com.ralvinix.omcfg.guiutil.GuiUtilButtonBar;
import com.ralvinix.style.RalvinixCheckBox;
import com.ralvinix.style.RalvinixComboBox;
import com.ralvinix.style.RalvinixCommon;
import com.ralvinix.style.RalvinixLabel;
import com.ralvinix.style.RalvinixSlider;
import com.ralvinix.util.UtilSpy;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

public class UtilErrorComp {

	/**
	 * Label per key; getLabelText casts these entries to RalvinixLabel, so only such labels should
	 * be stored here.
	 */
	private Map<String, JComponent> mapLabelText = null;	
	private Map<String, JComponent> mapField = null;	
	/**
	 * Created on the first putWithTab call and null until then; getTab treats null as no tab
	 * recorded.
	 */
	private Map<String, Integer> mapTab = null;
	private Map<String, String> mapTabTitle = null;
	private Map<String, GuiUtilButtonBar> mapButtonBar = null;
	/**
	 * Look saved on the first mark of each component, a Color for checkboxes and a Border
	 * otherwise; its keys are exactly the components currently marked.
	 */
	private HashMap<JComponent, Object> mapLookUp = new HashMap<JComponent,Object>();
	
	public UtilErrorComp()
	{
		mapLabelText = new HashMap<String, JComponent>();
		mapField = new HashMap<String, JComponent>();
		mapButtonBar = new HashMap<String, GuiUtilButtonBar>();
	}
	
	/**
	 * Leaves the button bar map unchanged, so a key stored only this way gives null from
	 * getButtonBar; a repeated key replaces the earlier label and field.
	 */
	public void put(String strKey, JComponent comp, JComponent field)
	{
		mapLabelText.put(strKey, comp);
		mapField.put(strKey, field);
	}
	
	public void put(String strKey, JComponent comp, JComponent field, GuiUtilButtonBar buttonBar)
	{
		mapLabelText.put(strKey, comp);
		mapField.put(strKey, field);
		mapButtonBar.put(strKey, buttonBar);
	}
	
	public void putWithTab(String strKey, JComponent comp, JComponent field, int nTab)
	{
		mapLabelText.put(strKey, comp);
		mapField.put(strKey, field);
		if (mapTab == null)
			mapTab = new HashMap<String, Integer>();
		mapTab.put(strKey, nTab);
	}

	public void putWithTabTitle(String strKey, JComponent comp, JComponent field, String strTabTitle)
	{
		mapLabelText.put(strKey, comp);
		mapField.put(strKey, field);
		if (mapTabTitle == null)
			mapTabTitle = new HashMap<String, String>();
		mapTabTitle.put(strKey, strTabTitle);
	}

	/**
	 * Falls back to the key itself when no label is stored; otherwise strips the html wrapper and
	 * turns line breaks into spaces, e.g. '<html>Port<br>number</html>' gives 'Port number'.
	 */
	public String getLabelText(String strKey)
	{
		JComponent comp = mapLabelText.get(strKey);
		if (comp == null) return strKey;
		return ((RalvinixLabel)comp).getText().replace("<html>", "").replace("</html>", "").replace("<br>", " ");
	}

	/**
	 * Only replaces the field of a key that already exists, so it cannot add a key without a
	 * label; the result tells whether it did.
	 */
	public boolean setField(String strKey, JComponent compField)
	{
		if (mapField.containsKey(strKey)) {
			mapField.put(strKey, compField);
			return true;
		}
		return false;
	}
	
	public JComponent getField(String strKey)
	{
		return mapField.get(strKey);
	}

	public int getTab(String strKey)
	{
		if (mapTab == null) return -1;
		// -1 means no tab was recorded for the key.
		return mapTab.getOrDefault(strKey, -1);
	}

	public String getTabTitle(String strKey)
	{
		if (mapTabTitle == null) return null;
		return mapTabTitle.get(strKey);
	}

	public GuiUtilButtonBar getButtonBar(String strKey)
	{
		return mapButtonBar.get(strKey);
	}
	
	
	public void markComponent(JComponent comp) {
		if (comp == null)
			return;
		/*
		 * Checkboxes are marked by their background color,
		 * all other components by their border
		 */
		if (comp instanceof RalvinixCheckBox) {
			// Saving only when absent keeps the true original when a component is marked twice;
			// otherwise the marked color would be saved and later restored.
			if (!mapLookUp.containsKey(comp))
				mapLookUp.put(comp, comp.getBackground());
			comp.setBackground(RalvinixCommon.RalvinixColorMarkedComponent);
		}
		else {
			if ((comp instanceof RalvinixComboBox) ||
				(comp instanceof RalvinixSlider)) {
				if (!mapLookUp.containsKey(comp))
					mapLookUp.put(comp, BorderFactory.createLineBorder(RalvinixCommon.RalvinixColorCommon, 0));
			}
			else {	
				if (!mapLookUp.containsKey(comp))
					mapLookUp.put(comp, comp.getBorder());
			}
			comp.setBorder(RalvinixCommon.RalvinixBorderMarkedComponent);
		}
		comp.requestFocusInWindow();
		return;
	}

	public void clearComponent(JComponent comp) {
		if (comp == null)
			return;
		// A component that was never marked is left unchanged.
		if(mapLookUp.containsKey(comp))
		{
			if (comp instanceof RalvinixCheckBox) {
				Object tmp = mapLookUp.get(comp);
				// A null saved value, e.g. from a component that had no border, is only logged and
				// not restored; the entry is removed either way.
				if (tmp != null)
					comp.setBackground((Color)tmp);
				else
					UtilSpy.spyError(UtilSpy.SpyIdEnum.GUI_GEN_INFO, UtilErrorComp.class, "Component + '" + comp.toString() + "' mapped to null");
			}
			else {
				Object tmp = mapLookUp.get(comp);
				if (tmp != null)
					comp.setBorder((Border)tmp);
				else
					UtilSpy.spyError(UtilSpy.SpyIdEnum.GUI_GEN_INFO, UtilErrorComp.class, "Component + '" + comp.toString() + "' mapped to null");
			}
			mapLookUp.remove(comp);
		}
		return;
	}

	
	public void clearComponents() {
		// Restores each saved look the same way as clearComponent; the map is emptied after the
		// loop because removing entries while iterating its keySet would break the iteration.
		for (JComponent comp: mapLookUp.keySet()) {
			if (comp instanceof RalvinixCheckBox) {
				Object tmp = mapLookUp.get(comp);
				if (tmp != null)
					comp.setBackground((Color)tmp);
				else
					UtilSpy.spyError(UtilSpy.SpyIdEnum.GUI_GEN_INFO, UtilErrorComp.class, "Component + '" + comp.toString() + "' mapped to null");
			}
			else {
				Object tmp = mapLookUp.get(comp);
				if (tmp != null)
					comp.setBorder((Border)tmp);
				else
					UtilSpy.spyError(UtilSpy.SpyIdEnum.GUI_GEN_INFO, UtilErrorComp.class, "Component + '" + comp.toString() + "' mapped to null");
			}
		}
		mapLookUp.clear();
		
		
		return;
	}

	
}
