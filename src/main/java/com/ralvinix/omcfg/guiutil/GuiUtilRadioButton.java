/*
 * A radio button that, given a change handler, calls it when a user action changes the selection
 * state. The shadow field selected holds the last known state, so repeated clicks on a button that
 * is already selected do not call the handler again.
 */
package com.ralvinix.omcfg.guiutil;

import com.ralvinix.style.RalvinixRadioButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class GuiUtilRadioButton extends RalvinixRadioButton implements ActionListener
{
  private static final long serialVersionUID = 1L;

  private GuiUtilChangeHandler utilChangeAction = null;
  /**
   * Last known selection state; it is only kept up to date when a handler is present.
   */
  private boolean selected = false;
  
  public GuiUtilRadioButton()
  {
    super();
  }
  
  public GuiUtilRadioButton(GuiUtilChangeHandler utilChangeAction)
  {
    super();
    
    if (utilChangeAction != null) {
      this.utilChangeAction = utilChangeAction;
      this.addActionListener(this);
    }
  }
  
  /**
   * Setting the state in code also updates the shadow state, so the next user action is compared
   * against it and a programmatic change does not later count as a user change.
   */
  public void setSelected(boolean select)
  {
  	if (utilChangeAction != null) {
  	  this.selected = select;
  	}
    super.setSelected(select);
  }

  public void actionPerformed(ActionEvent e)
  {
    // Calls the handler only when the state differs from the last known one, then stores the new
    // state.
    if ((utilChangeAction != null) && ((isSelected() != selected))) {
      utilChangeAction.activate();
      selected = isSelected();
    }
  }

} // end class GuiUtilRadioButton
