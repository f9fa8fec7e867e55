/*
 * A tabbed pane that blocks switching away from the current tab while that tab is marked as
 * changed and calls showChangeDialog instead. The flag is set from outside through
 * setCurrentTabChanged.
 */
package com.ralvinix.omcfg.guiutil;

import com.ralvinix.style.RalvinixTabbedPane;

public class GuiUtilTabbedPane extends RalvinixTabbedPane
{
	private static final long serialVersionUID = 1L;
	
	private boolean changed = false;

  public GuiUtilTabbedPane()
  {
    super();
  }
  
  public void setSelectedIndex(int index)
  {
    int tabIndex = getSelectedIndex();
    
    // Out-of-range indexes and selecting the tab that is already current are silently ignored.
    if ((index >= 0) && (index < getTabCount())) {
      // With no tab selected yet, such as right after the first tab is added, the switch always
      // happens.
      if (tabIndex == -1) {
          super.setSelectedIndex(index);
      } else if (tabIndex != index)
      {
        if (! changed) {
        	super.setSelectedIndex(index);
        } else {
        	showChangeDialog();
        }
      }
    }
  }
  
  public void setCurrentTabChanged (boolean changed)
  {
  	this.changed = changed;
  }
  
  /**
   * Does nothing here, so with a pending change a tab switch is just refused; subclasses can
   * override it to ask the user.
   */
  public void showChangeDialog()
  {
  	/* to be overridden by subclasses */
  }
  
} // end class GuiUtilTabbedPane
