/*
 * Abstract base for detail panels made of a header bar above a column that holds a tabbed pane and
 * a button bar. Sizes start from fixed minimums, optionally enlarged by the constructor.
 * Initialize turns them into Dimension objects before the lazy getters apply them, so the order
 * (size arithmetic, then dimensions, then components) must hold. Subclasses fill the protected
 * header label, tabbed pane and button bar, placing button bar children with absolute bounds.
 */
package com.ralvinix.omcfg.guiutil;

import com.ralvinix.style.RalvinixCommon;
import com.ralvinix.style.RalvinixHeaderBar;
import com.ralvinix.style.RalvinixLabel;
import com.ralvinix.style.RalvinixPanel;
import com.ralvinix.style.RalvinixTabbedPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;

public abstract class GuiUtilDetailPanel extends RalvinixPanel
{
	protected static final long serialVersionUID = 1L;
	
	private static final int xSizePanelMin = 365;
	public static final int ySizeHeaderBar = 30;
	private static final int ySizeTabbedPaneMin = 100;
	private static final int ySizeButtonBar = 80;
	/**
	 * 30 + 100 + 80 gives a minimum height of 210.
	 */
	public static final int ySizePanelMin = ySizeHeaderBar + ySizeTabbedPaneMin + ySizeButtonBar;
	
	/**
	 * Grid for subclasses: a label at x 30 is 170 wide and ends at 200, leaving a 10 pixel gap
	 * before the text field at 210.
	 */
	protected static final int xPosLabel = 30;
	protected static final int xSizeLabel = 170;
	protected static final int ySizeLabel = 32;
	protected static final int xPosTextField = 210;

	private int xSizePanel = xSizePanelMin;
	private int ySizeTabbedPane = ySizeTabbedPaneMin;
	private int ySizePanel = ySizePanelMin;

	private Dimension dimensionHeaderBar = null;
	private Dimension dimensionTabbedPane = null;
	private Dimension dimensionButtonBar = null;
	private Dimension dimensionPanel = null;

	protected RalvinixHeaderBar headerBar = null;
	protected RalvinixLabel labelHeaderBar = null;
	
	protected RalvinixPanel panelDetail = null;
	protected RalvinixTabbedPane panelTabbed = null;
	protected RalvinixPanel panelButtonBar = null;


	/*
	 * public constructor
	 */
	public GuiUtilDetailPanel()
	{
		super();

		initialize();
	}

	/*
	 * public constructor
	 */
	public GuiUtilDetailPanel(int widthIncrease, int heightIncrease)
	{
		super();

		// Only the width and the tabbed pane grow; the header and button bar heights stay fixed.
		// E.g. (100, 50) gives a 465 by 260 panel with a tabbed pane 150 high. Nothing clamps
		// negative values, so they shrink the panel below the minimums.
		xSizePanel += widthIncrease;
		ySizeTabbedPane += heightIncrease;
		ySizePanel += heightIncrease;

		initialize();
	}

	/*
	 * initialize panel
	 */
	private void initialize()
	{
		dimensionHeaderBar = new Dimension(xSizePanel, ySizeHeaderBar);
		dimensionTabbedPane = new Dimension(xSizePanel, ySizeTabbedPane);
		dimensionButtonBar = new Dimension(xSizePanel, ySizeButtonBar);
		dimensionPanel = new Dimension(xSizePanel, ySizePanel);

		this.setPreferredSize(dimensionPanel);
		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createLineBorder(RalvinixCommon.RalvinixColorBorderDetailPanel));

		this.add(getHeaderBar(), BorderLayout.NORTH);
		this.add(getPanelDetail(), BorderLayout.CENTER);
	}

	private RalvinixHeaderBar getHeaderBar()
	{
		if (headerBar == null)
		{
			// The label starts without text; subclasses set it through labelHeaderBar.
			labelHeaderBar = new RalvinixLabel();
			labelHeaderBar.setFont(RalvinixCommon.RalvinixFontHeader);
			labelHeaderBar.setForeground(RalvinixCommon.MitelStatusBarForeground);

			headerBar = new RalvinixHeaderBar();
			headerBar.setPreferredSize(dimensionHeaderBar);
			headerBar.add(labelHeaderBar);
		}
		return headerBar;
	}
	
	/*
	 * private getter
	 */
	private RalvinixPanel getPanelDetail()
	{
		if (panelDetail == null)
		{
			panelDetail = new RalvinixPanel();
			// Stacks the tabbed pane above the button bar.
			panelDetail.setLayout(new BoxLayout(panelDetail, BoxLayout.Y_AXIS));

			panelDetail.add(getPanelTabbed(), null);
			panelDetail.add(getPanelButtonBar(), null);
		}
	
		return panelDetail;
	}

	/*
	 * initialize/create tabbed panel
	 */
	private RalvinixTabbedPane getPanelTabbed()
	{
		if (panelTabbed == null)
		{
			panelTabbed = new RalvinixTabbedPane();
			panelTabbed.setPreferredSize(dimensionTabbedPane);
			// Maximum equals preferred, so the vertical box layout cannot stretch the pane beyond
			// its computed size; left alignment keeps both children flush at the same edge.
			panelTabbed.setMaximumSize(dimensionTabbedPane);
			panelTabbed.setAlignmentX(Component.LEFT_ALIGNMENT);
		}

		return panelTabbed;
	}

	/*
	 * initialize/create button bar
	 */
	private RalvinixPanel getPanelButtonBar()
	{
		if (panelButtonBar == null)
		{
			panelButtonBar = new RalvinixPanel();
			// With a null layout, children added by subclasses need setBounds to appear where
			// intended.
			panelButtonBar.setLayout(null);
			panelButtonBar.setPreferredSize(dimensionButtonBar);
			panelButtonBar.setMaximumSize(dimensionButtonBar);
			panelButtonBar.setAlignmentX(Component.LEFT_ALIGNMENT);
		}

		return panelButtonBar;
	}
}
