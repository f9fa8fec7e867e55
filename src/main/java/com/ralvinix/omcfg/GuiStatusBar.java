/*
 * Shows the current interface and proxy names as two labels at the left edge of a status bar, each
 * followed by a divider. The constructor builds the shared border first, then lays out a
 * left-aligned flow panel whose labels are created lazily, once. After that, showInterface and
 * showProxy rewrite the text and colour of those labels. Both show methods need the labels to
 * exist, and construction creates them before any outside call can reach these methods.
 */
package com.ralvinix.omcfg;

import com.ralvinix.omcfg.guiutil.GuiUtilIcon;
import com.ralvinix.omcfg.util.UtilLocale;
import com.ralvinix.style.RalvinixCommon;
import com.ralvinix.style.RalvinixLabel;
import com.ralvinix.style.RalvinixPanel;
import com.ralvinix.style.RalvinixStatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/*
 * status bar showing the current interface and proxy
 */
public class GuiStatusBar extends RalvinixStatusBar
{
	private static final long serialVersionUID = 1L;
	
	public static enum AppStateEnum
	{
		APP_STATE_OK,
		APP_STATE_ERROR,
		APP_STATE_BUSY,
		APP_STATE_INFO
	}

	//components
	private RalvinixPanel			panelLeft = null;
	private RalvinixLabel			labelInterface = null;
	private RalvinixLabel			labelProxy = null;
	/**
	 * Built in the constructor before initialize, because both labels take this border when they
	 * are created; if it were still null then, they would get no divider or padding.
	 */
	private Border				borderMatteRight;
	
	/*
	 * public constructor
	 */
	public GuiStatusBar()
	{
		super();
		
		// Draws only on the right edge, one pixel wide, using the divider icon, inside 3 pixels of
		// empty padding on every side.
		borderMatteRight = BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, GuiUtilIcon.getIconDivider()), BorderFactory.createEmptyBorder(3, 3, 3, 3));
		
		initialize();
	}
	
	/*
	 * initializing the layout
	 */
	private void initialize()
	{
		this.setLayout(new BorderLayout());
		this.add(getPanelLeft(), BorderLayout.WEST);
		this.setBackground(RalvinixCommon.MitelStatusBarBackground);
	}
	
	private RalvinixPanel getPanelLeft()
	{
		if (panelLeft == null)
		{
			panelLeft = new RalvinixPanel();
			panelLeft.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
			panelLeft.setBackground(RalvinixCommon.MitelStatusBarBackground);
			
			labelInterface = new RalvinixLabel();
			labelInterface.setBorder(borderMatteRight);
			labelInterface.setFont(RalvinixCommon.RalvinixFontStatusBar);
			labelInterface.setText(" ");
			labelInterface.setForeground(RalvinixCommon.MitelStatusBarForeground);
			panelLeft.add(labelInterface, null);
			// Runs only after labelInterface exists, so the label starts in the red "none" state
			// rather than with the blank placeholder.
			showInterface(null);
			
			labelProxy = new RalvinixLabel();
			labelProxy.setBorder(borderMatteRight);
			labelProxy.setFont(RalvinixCommon.RalvinixFontStatusBar);
			labelProxy.setForeground(RalvinixCommon.MitelStatusBarForeground);
			labelProxy.setText(" ");
			panelLeft.add(labelProxy, null);
			// Likewise the proxy label starts gray, showing the no-proxy text.
			showProxy(null);
		}
		
		return panelLeft;
	}
	
	public void showInterface(String interfaceName)
	{
		// Null and empty both count as no interface; e.g. "eth0" gives " Interface: eth0 " in the
		// normal colour, while "" gives the localised none text in red.
		if (interfaceName == null || interfaceName.isEmpty())
		{
			labelInterface.setForeground(Color.RED);
			labelInterface.setText(" Interface: " + UtilLocale.getString("TXT_NONE") + " ");
		}
		else
		{
			labelInterface.setForeground(RalvinixCommon.MitelStatusBarForeground);
			labelInterface.setText(" Interface: " + interfaceName + " ");
		}
		
		this.repaint();
	}
	
	public void showProxy(String proxyName)
	{
		// Null or empty shows the no-proxy text in gray, a softer colour than the red used for a
		// missing interface.
		if (proxyName == null || proxyName.isEmpty())
		{
			labelProxy.setForeground(Color.GRAY);
			labelProxy.setText(" no Proxy ");
		}
		else
		{
			labelProxy.setForeground(RalvinixCommon.MitelStatusBarForeground);
			labelProxy.setText("Proxy: " + proxyName + " ");
		}
		
		this.repaint();
	}
}
