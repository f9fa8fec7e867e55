/*
 * Checkbox menu item UI that assigns the shared menu selection colours to its inherited selection
 * fields when constructed.
 */
package com.ralvinix.style;

import javax.swing.plaf.basic.BasicCheckBoxMenuItemUI;

public class RalvinixCheckBoxMenuItemUI extends BasicCheckBoxMenuItemUI {

	public RalvinixCheckBoxMenuItemUI(){
		super();
		this.selectionForeground = RalvinixCommon.RalvinixColorMenuItemFgSel;
		this.selectionBackground = RalvinixCommon.RalvinixColorMenuItemBgSel;
	}
}
