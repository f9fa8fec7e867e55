/*
 * A checkbox that reports user edits to a change handler, calling activate on each action event.
 * With a null handler no listener is added, and it behaves as a plain checkbox. Since setSelected
 * fires no action event, setting values in code does not mark the form changed.
 */
package com.ralvinix.omcfg.guiutil;

import com.ralvinix.style.RalvinixCheckBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * component for global use => sets changeHandler
 */
public class GuiUtilCheckBox extends RalvinixCheckBox implements ActionListener
{
	private static final long serialVersionUID = 1L;
	
	private GuiUtilChangeHandler utilChangeAction = null;
	
	
	public GuiUtilCheckBox(GuiUtilChangeHandler utilChangeAction)
	{
		super();
		
		if (utilChangeAction != null)
		{
			this.utilChangeAction = utilChangeAction;
			this.addActionListener(this);
		}
	}
	
	public GuiUtilCheckBox(GuiUtilChangeHandler utilChangeAction, int x, int y)
	{
		super(x, y);
		
		if (utilChangeAction != null)
		{
			this.utilChangeAction = utilChangeAction;
			this.addActionListener(this);
		}
	}
	
	
	@Override
	public void actionPerformed(ActionEvent event)
	{
		if (utilChangeAction != null) utilChangeAction.activate();
	}
}
