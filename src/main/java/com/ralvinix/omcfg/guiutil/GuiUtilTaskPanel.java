package com.ralvinix.omcfg.guiutil;

import com.ralvinix.omcfg.util.UtilLocale;
import com.ralvinix.style.RalvinixCommon;
import com.ralvinix.style.RalvinixHeaderBar;
import com.ralvinix.style.RalvinixLabel;
import com.ralvinix.style.RalvinixLinkButton;
import com.ralvinix.style.RalvinixPanel;
import com.ralvinix.util.UtilSpy;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.ImageIcon;

/**
 * TaskPanels are the "toolbars" in the upper right corner of a tab panel. This
 * is a generic container class for all instances of this. Main benefit is that
 * it calculates the sizes of linkbuttons correctly and in a generic way.
 * createTaskButtons provide a generic way to get a taskbutton with some details
 * set. The only essential thing to process is maximum feasible size: Maximum 15
 * buttons is allowed without a redesign. Security measures are taken when you
 * try to create more buttons.
 */
public abstract class GuiUtilTaskPanel extends RalvinixPanel {

	public GuiUtilTaskPanel() {
		super();
		initialize(null);
	}

	public GuiUtilTaskPanel(String taskPanelTitle) {
		super();
		initialize(taskPanelTitle);
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Capacity of buttonArray. Beyond this, createTaskButton returns null and every wrapper passes
	 * that null on, so callers must check the result.
	 */
	protected static final int maxButtonCnt = 15;

	protected static final int xPos = 5;

	/** defines position of the first button in the task panel */
	protected static final int yStartPos = 45;

	/** defines spread of the linkbuttons */
	protected static final int yDelta = 30;

	/** width of a button in the task panel */
	protected static final int width = 175;

	/** height of a button in the task panel */
	protected static final int height = 20;

	protected RalvinixHeaderBar headerBarTasks = null;

	protected RalvinixLabel labelTasks = null;

	private RalvinixLinkButton[] buttonArray = null;

	private int buttonIdx = 0;

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize(String taskPanelTitle) {
		this.setLayout(null);
		this.setSize(new Dimension(185, 250));
		this.setPreferredSize(new Dimension(185, 0));
		this.add(getHeaderBarTasks(taskPanelTitle), null);

		buttonArray = new RalvinixLinkButton[maxButtonCnt];
	}

	/**
	 * This method initializes headerBarTasks
	 * 
	 * @return com.ralvinix.style.RalvinixHeaderBar
	 */
	protected RalvinixHeaderBar getHeaderBarTasks(String taskPanelTitle) {
		if (headerBarTasks == null) {
			labelTasks = new RalvinixLabel();
			if (taskPanelTitle != null) {
				labelTasks.setText(" " + taskPanelTitle);
			} else {
				labelTasks.setText(" " + UtilLocale.getString("TXT_TASKS_20"));
			}
			labelTasks.setFont(RalvinixCommon.RalvinixFontHeader);

			headerBarTasks = new RalvinixHeaderBar(false);
			headerBarTasks.setLocation(new Point(0, 0));
			headerBarTasks.setSize(new Dimension(185, 32));
			headerBarTasks.add(labelTasks);
		}
		return headerBarTasks;
	}

	private RalvinixLinkButton createTaskButton(String buttonText) {
		if (buttonIdx < maxButtonCnt) {
			RalvinixLinkButton tmpTaskButton = new RalvinixLinkButton();

			// Buttons are spaced 30 pixels apart from y=45: button 0 at 45, button 14 at 465. The
			// initial height of 250 fits seven buttons, the seventh ending at 245.
			int yPos = yStartPos + yDelta * buttonIdx;

			tmpTaskButton.setBounds(xPos, yPos, width, height);
			tmpTaskButton.setText(buttonText);

			// The button is only recorded here and not added to this panel; the caller has to add
			// it.
			buttonArray[buttonIdx++] = tmpTaskButton;

			return tmpTaskButton;
		} else {
			// more buttons requested than the panel can hold
			UtilSpy
					.spyError(
							UtilSpy.SpyIdEnum.GUI_GEN_INFO,
							this,
							"Creation request for button in task panel exceeds allowed number of buttons");
		}
		// Reached only when the limit is hit, after logging the error.
		return null;
	}

	/**
	 * The enabled flag is applied only when a button was actually created.
	 */
	protected RalvinixLinkButton createTaskButton(String buttonText,
			boolean enabled) {
		RalvinixLinkButton tmpTaskButton = createTaskButton(buttonText);
		if (tmpTaskButton != null) {
			tmpTaskButton.setEnabled(enabled);
		}
		return tmpTaskButton;
	}

	/**
	 * Leaves the button in its default enabled state.
	 */
	protected RalvinixLinkButton createTaskButtonEnabled(String buttonText) {
		return createTaskButton(buttonText);
	}

	protected RalvinixLinkButton createTaskButtonEnabled(String buttonText,
			String toolTipText) {
		RalvinixLinkButton tmpTaskButton = createTaskButton(buttonText);
		if (tmpTaskButton != null) {
			tmpTaskButton.setToolTipText(toolTipText);
		}
		return tmpTaskButton;
	}

	protected RalvinixLinkButton createTaskButtonEnabled(String buttonText,
			ImageIcon icon) {
		RalvinixLinkButton tmpTaskButton = createTaskButton(buttonText);
		if (tmpTaskButton != null) {
			tmpTaskButton.setIcon(icon);
		}
		return tmpTaskButton;
	}

	protected RalvinixLinkButton createTaskButtonEnabled(String buttonText,
			String toolTipText, ImageIcon icon) {
		RalvinixLinkButton tmpTaskButton = createTaskButton(buttonText);
		if (tmpTaskButton != null) {
			tmpTaskButton.setToolTipText(toolTipText);
			tmpTaskButton.setIcon(icon);
		}
		return tmpTaskButton;
	}

	protected RalvinixLinkButton createTaskButtonDisabled(String buttonText) {
		RalvinixLinkButton tmpTaskButton = createTaskButton(buttonText);
		if (tmpTaskButton != null) {
			tmpTaskButton.setEnabled(false);
		}
		return tmpTaskButton;
	}

	protected RalvinixLinkButton createTaskButtonDisabled(String buttonText,
			String toolTipText) {
		RalvinixLinkButton tmpTaskButton = createTaskButton(buttonText);
		if (tmpTaskButton != null) {
			tmpTaskButton.setEnabled(false);
			tmpTaskButton.setToolTipText(toolTipText);
		}
		return tmpTaskButton;
	}

	protected RalvinixLinkButton createTaskButtonDisabled(String buttonText,
			ImageIcon icon) {
		RalvinixLinkButton tmpTaskButton = createTaskButton(buttonText);
		if (tmpTaskButton != null) {
			tmpTaskButton.setEnabled(false);
			tmpTaskButton.setIcon(icon);
		}
		return tmpTaskButton;
	}

	protected RalvinixLinkButton createTaskButtonDisabled(String buttonText,
			String toolTipText, ImageIcon icon) {
		RalvinixLinkButton tmpTaskButton = createTaskButton(buttonText);
		if (tmpTaskButton != null) {
			tmpTaskButton.setEnabled(false);
			tmpTaskButton.setToolTipText(toolTipText);
			tmpTaskButton.setIcon(icon);
		}
		return tmpTaskButton;
	}
}
