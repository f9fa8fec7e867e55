/*
 * Menu checkbox item that applies the shared menu font and colours and installs
 * RalvinixCheckBoxMenuItemUI after each constructor.
 */
package com.ralvinix.style;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

public class RalvinixCheckBoxMenuItem extends JCheckBoxMenuItem {

	private static final long serialVersionUID = -7007768183859593190L;

	public RalvinixCheckBoxMenuItem() {
		super();
		initialize();
	}

	public RalvinixCheckBoxMenuItem(Icon icon) {
		super(icon);
		initialize();
	}

	public RalvinixCheckBoxMenuItem(String text) {
		super(text);
		initialize();
	}

	public RalvinixCheckBoxMenuItem(Action a) {
		super(a);
		initialize();
	}

	public RalvinixCheckBoxMenuItem(String text, Icon icon) {
		super(text, icon);
		initialize();
	}

	public RalvinixCheckBoxMenuItem(String text, boolean b) {
		super(text, b);
		initialize();
	}

	public RalvinixCheckBoxMenuItem(String text, Icon icon, boolean b) {
		super(text, icon, b);
		initialize();
	}

	protected void initialize() {
		this.setFont(RalvinixCommon.RalvinixFontMenuItem);
		this.setForeground(RalvinixCommon.RalvinixColorMenuItemFg);
		this.setBackground(RalvinixCommon.RalvinixColorMenuItemBg);
		// Set directly, so a later updateUI, for example after a look-and-feel change, installs
		// the look-and-feel's default UI instead.
		this.setUI(new RalvinixCheckBoxMenuItemUI());
	}
}
