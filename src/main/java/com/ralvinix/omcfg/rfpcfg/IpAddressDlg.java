/*
 * Modal dialog that asks for an IP address with an assign flag, and also a MAC address for type 1
 * or an overwrite flag for type 2. OK checks the input through ConfigurationFunctions and, when it
 * passes, sets exitWithOK, records the IP text in a static shared by all instances and closes the
 * dialog. Callers read the getters once setVisible returns. getNextAddress steps that shared
 * address by one for each further assignment.
 */
package com.ralvinix.omcfg.rfpcfg;

import com.ralvinix.omcfg.GuiInfoConsole;
import com.ralvinix.omcfg.guiutil.GuiUtilButton;
import com.ralvinix.omcfg.guiutil.GuiUtilTextFieldFS;
import com.ralvinix.style.RalvinixButton;
import com.ralvinix.style.RalvinixCheckBox;
import com.ralvinix.style.RalvinixCommon;
import com.ralvinix.style.RalvinixDialog;
import com.ralvinix.style.RalvinixLabel;
import com.ralvinix.style.RalvinixPanel;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;

/** 
<PRE>
 MAC and IP address dialog
 IpAddressDlg.java

type 1: Add RFP (MAC address, IP address)
type 2: Paste configuration (first IP address of the targets)
</PRE>  */              
public class IpAddressDlg extends RalvinixDialog
{
	private static final long serialVersionUID = 1L;

	// the address handed out last
	private static String lastAddress = null;

	/**
	 * Stays false on Cancel or when the window is closed; only an OK that passes inputValid sets
	 * it.
	 */
	public boolean exitWithOK = false;

	private int type;
	private RalvinixPanel panel = null;
	private GuiUtilTextFieldFS textFieldMac = null;
	private RalvinixCheckBox checkBoxAssignIp = null;
	private GuiUtilTextFieldFS textFieldIp = null;
	private RalvinixCheckBox checkBoxOverwrite = null;

	public IpAddressDlg(Frame frame, int type)
	{
		super(frame);
		this.type = type;

		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		setResizable(false);
		setSize(400, 200);
		setLocationRelativeTo(frame);
		setTitle((type == 1) ? "Add RFP" : "Paste Configuration");
		setContentPane(getPanel());
	}

	private RalvinixPanel getPanel()
	{
		if (panel == null)
		{
			panel = new RalvinixPanel();
			panel.setLayout(null);

			// Rows advance by 30, so the IP row sits at 50 for type 1 (below the MAC row) and at
			// 20 for type 2, with the overwrite box at 50; the buttons stay fixed at 120.
			int y = 20;
			if (type == 1)
			{
				RalvinixLabel labelMac = new RalvinixLabel();
				labelMac.setText("MAC address");
				labelMac.setBounds(20, y, 120, 18);
				panel.add(labelMac);
				textFieldMac = new GuiUtilTextFieldFS(160, y, RalvinixCommon.TextFieldSizeType.TextFieldSizeLarge);
				panel.add(textFieldMac);
				y += 30;
			}

			checkBoxAssignIp = new RalvinixCheckBox("assign IP address", false);
			checkBoxAssignIp.setBounds(16, y, 144, 22);
			panel.add(checkBoxAssignIp);
			textFieldIp = new GuiUtilTextFieldFS(160, y, RalvinixCommon.TextFieldSizeType.TextFieldSizeLarge);
			textFieldIp.setToolTipText((type == 1) ? "IP address" : "first IP address");
			panel.add(textFieldIp);
			y += 30;

			if (type == 2)
			{
				checkBoxOverwrite = new RalvinixCheckBox("overwrite existing IP addresses", false);
				checkBoxOverwrite.setBounds(16, y, 300, 22);
				panel.add(checkBoxOverwrite);
			}

			RalvinixButton buttonOK = GuiUtilButton.ButtonOK(90, 120);
			buttonOK.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if (inputValid())
					{
						exitWithOK = true;
						// The trimmed IP text is recorded even when the assign box is unchecked,
						// in which case inputValid never checked it.
						lastAddress = getIpAddress();
						dispose();
					}
				}
			});
			panel.add(buttonOK);

			RalvinixButton buttonCancel = GuiUtilButton.ButtonCancel(210, 120);
			buttonCancel.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					dispose();
				}
			});
			panel.add(buttonCancel);
			getRootPane().setDefaultButton(buttonOK);
		}
		return panel;
	}

	private boolean inputValid()
	{
		// The MAC is checked only for type 1; for type 2 getMACAddress returns null.
		if (type == 1 && !ConfigurationFunctions.testMacAddress(getMACAddress()))
		{
			GuiInfoConsole.showError("invalid MAC address \"" + getMACAddress() + "\"");
			return false;
		}
		if (getAssignIpAddress() && !ConfigurationFunctions.checkIpAddress(getIpAddress()))
		{
			GuiInfoConsole.showError("invalid IP address \"" + getIpAddress() + "\"");
			return false;
		}
		return true;
	}

	public String getMACAddress()
	{
		// Null for type 2 because the MAC field is created only for type 1.
		return (textFieldMac == null) ? null : textFieldMac.getText().trim();
	}

	public boolean getAssignIpAddress()
	{
		return checkBoxAssignIp.isSelected();
	}

	public String getIpAddress()
	{
		return textFieldIp.getText().trim();
	}

	public boolean getOverwriteIpAddress()
	{
		// Always false for type 1 because the overwrite box is created only for type 2.
		return checkBoxOverwrite != null && checkBoxOverwrite.isSelected();
	}

	/**
	 * @param increment true: hand out the address after the last one
	 * @return the address handed out last
	 */
	public static String getNextAddress(boolean increment)
	{
		// Without increment, or before any OK, this returns the stored address as it is, which may
		// be null.
		if (increment && lastAddress != null)
		{
			try
			{
				byte[] addr = InetAddress.getByName(lastAddress).getAddress();
				for (int i = addr.length - 1; i >= 0 && ++addr[i] == 0; i--)
					;
				lastAddress = InetAddress.getByAddress(addr).getHostAddress();
			}
			catch (UnknownHostException e)
			{
				// On failure lastAddress is left unchanged, and that old value is returned.
				GuiInfoConsole.showError("invalid IP address \"" + lastAddress + "\"");
			}
		}
		return lastAddress;
	}
}
