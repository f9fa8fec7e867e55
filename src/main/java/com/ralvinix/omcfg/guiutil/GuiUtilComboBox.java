/*
 * A combo box that reports edits to a change handler and can tell whether its value differs from a
 * recorded default. The constructors attach no listeners; callers switch the action and editor key
 * listeners on and off. Switching them off around setDefaultItem keeps a selection made in code,
 * which can fire an action event, from activating the handler.
 */
package com.ralvinix.omcfg.guiutil;

import com.ralvinix.style.RalvinixComboBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/*
 * component for global use => sets changeHandler 
 */
public class GuiUtilComboBox extends RalvinixComboBox implements ActionListener, ItemListener, KeyListener
{
	private static final long serialVersionUID = 1L;
	
	private GuiUtilChangeHandler utilChangeHandler = null;
	/**
	 * Baseline for isChange; it stays an empty string until setDefaultItem replaces it.
	 */
	private Object firstObject = "";
	
	
	/*
	 * public constructor
	 */
	public GuiUtilComboBox()
	{
		super();
	}
	
	/*
	 * public constructor
	 */
	public GuiUtilComboBox(GuiUtilChangeHandler utilChangeHandler)
	{
		super();
		
		this.utilChangeHandler = utilChangeHandler;
	}
	
	public void activateActionListener()
	{
		if (utilChangeHandler != null) addActionListener(this);
	}
	
	public void deactivateActionListener()
	{
		if (utilChangeHandler != null) removeActionListener(this);
	}
	
	public void activateEditorKeyListener()
	{
		// The listener sits on the editor component, so it only sees typing when the combo box is
		// editable.
		if (utilChangeHandler != null) getEditor().getEditorComponent().addKeyListener(this);
	}
	
	public void deactivateEditorKeyListener()
	{
		if (utilChangeHandler != null) getEditor().getEditorComponent().removeKeyListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		this.action();
	}

	@Override
	public void itemStateChanged(ItemEvent event)
	{
		this.action();
	}
	@Override
	public void keyPressed(KeyEvent event) {}

	@Override
	public void keyReleased(KeyEvent event) {}

	/**
	 * Only keyTyped reports, so each typed character activates the handler once, not again on
	 * press and release.
	 */
	@Override
	public void keyTyped(KeyEvent event)
	{
		this.action();
	}
	
	private void action()
	{
		if (utilChangeHandler != null) utilChangeHandler.activate();
	}
	
	public boolean isChange()
	{
		// The editor's item is checked first, so text typed into an editable box counts; the
		// selected item is the fallback when the editor has no item.
		Object currentObject = getEditor().getItem();
		if (currentObject == null) currentObject = this.getSelectedItem();
		
		// E.g. baseline "A" against current "B" is a change; a null baseline counts as changed
		// only when something is now present.
		if (firstObject != null)
		{
			return !firstObject.equals(currentObject);
		}
		else
		{
			if (currentObject == null) return false;
			else return true;
		}
	}
	
	public void setDefaultItem(Object object)
	{
		this.firstObject = object;
		super.setSelectedItem(object);
	}
}
