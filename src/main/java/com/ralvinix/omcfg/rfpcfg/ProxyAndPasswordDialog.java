/*
 * Modal dialog for the user name, password and optional proxy, with two extra check boxes in SCAN
 * mode. Its fields start from static values left by the previous dialog. saveSettings copies the
 * current entries back into those statics and shows the proxy in the status bar, so values carry
 * over only when the caller calls it, typically after OK. OK sets exitWithOK and closes the dialog
 * without checking any input.
 */
package com.ralvinix.omcfg.rfpcfg;

import com.ralvinix.omcfg.GuiMain;
import com.ralvinix.omcfg.guiutil.GuiUtilButton;
import com.ralvinix.omcfg.guiutil.GuiUtilPasswordFieldFS;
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

/** 
<PRE>
 User, password and proxy for the requests to the RFPs
 ProxyAndPasswordDialog.java

The values entered last are kept for the next dialog.
</PRE>  */              
public class ProxyAndPasswordDialog extends RalvinixDialog
{
	private static final long serialVersionUID = 1L;

	/**
	 * Only SCAN changes the layout and size; SETCONFIG and RESET differ only in the title.
	 */
	public enum DlgType { SCAN, SETCONFIG, RESET }

	// the user name and password entered last, used for sending
	public static String user = "";
	public static String password = "";

	/**
	 * Private statics that prefill the next dialog; they change only in saveSettings.
	 */
	private static boolean lastUseProxy = false;
	private static String lastProxy = "";
	private static boolean lastRequestConfig = false;
	private static boolean lastShowOnlyRfpWithParameters = false;

	public boolean exitWithOK = false;

	private DlgType type;
	private RalvinixPanel panel = null;
	private GuiUtilTextFieldFS textFieldUser = null;
	private GuiUtilPasswordFieldFS passwordField = null;
	private RalvinixCheckBox checkBoxUseProxy = null;
	private GuiUtilTextFieldFS textFieldProxy = null;
	private RalvinixCheckBox checkBoxRequestConfig = null;
	private RalvinixCheckBox checkBoxShowOnly = null;

	public ProxyAndPasswordDialog(Frame frame, DlgType type)
	{
		super(frame);
		this.type = type;

		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		setResizable(false);
		// SCAN needs 260 pixels of height because its two extra check boxes push the buttons down
		// to 180.
		setSize(400, (type == DlgType.SCAN) ? 260 : 200);
		setLocationRelativeTo(frame);
		setTitle((type == DlgType.SCAN) ? "Scan" : (type == DlgType.SETCONFIG) ? "Send Configuration" : "Factory Reset");
		setContentPane(getPanel());
	}

	private RalvinixLabel createLabel(String text, int y)
	{
		RalvinixLabel label = new RalvinixLabel();
		label.setText(text);
		label.setBounds(20, y, 120, 18);
		return label;
	}

	private RalvinixCheckBox createCheckBox(String text, int y, int width, boolean selected)
	{
		RalvinixCheckBox checkBox = new RalvinixCheckBox(text, selected);
		checkBox.setBounds(16, y, width, 22);
		return checkBox;
	}

	private RalvinixPanel getPanel()
	{
		if (panel == null)
		{
			panel = new RalvinixPanel();
			panel.setLayout(null);

			panel.add(createLabel("User name", 20));
			textFieldUser = new GuiUtilTextFieldFS(150, 20, RalvinixCommon.TextFieldSizeType.TextFieldSizeLarge);
			textFieldUser.setText(user);
			panel.add(textFieldUser);

			panel.add(createLabel("Password", 50));
			passwordField = new GuiUtilPasswordFieldFS(150, 50, RalvinixCommon.TextFieldSizeType.TextFieldSizeLarge);
			passwordField.setText(password);
			panel.add(passwordField);

			checkBoxUseProxy = createCheckBox("use proxy", 80, 130, lastUseProxy);
			panel.add(checkBoxUseProxy);
			textFieldProxy = new GuiUtilTextFieldFS(150, 80, RalvinixCommon.TextFieldSizeType.TextFieldSizeLarge);
			textFieldProxy.setText(lastProxy);
			panel.add(textFieldProxy);

			// The buttons sit at 120 unless SCAN adds check boxes at 110 and 140, which moves them
			// to 180.
			int yButton = 120;
			if (type == DlgType.SCAN)
			{
				checkBoxRequestConfig = createCheckBox("request configuration after scan", 110, 300, lastRequestConfig);
				panel.add(checkBoxRequestConfig);
				checkBoxShowOnly = createCheckBox("show only RFPs with parameters", 140, 300, lastShowOnlyRfpWithParameters);
				panel.add(checkBoxShowOnly);
				yButton = 180;
			}

			RalvinixButton buttonOK = GuiUtilButton.ButtonOK(90, yButton);
			buttonOK.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// No check is made here; Cancel or closing the window leave exitWithOK false.
					exitWithOK = true;
					dispose();
				}
			});
			panel.add(buttonOK);

			RalvinixButton buttonCancel = GuiUtilButton.ButtonCancel(210, yButton);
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

	public String getUserName()
	{
		// Returned untrimmed, unlike the proxy.
		return textFieldUser.getText();
	}

	public String getPassword()
	{
		return new String(passwordField.getPassword());
	}

	/** the proxy address, null when no proxy is used */
	public String getProxy()
	{
		String proxy = textFieldProxy.getText().trim();
		return (checkBoxUseProxy.isSelected() && !proxy.isEmpty()) ? proxy : null;
	}

	public boolean getCBValueRequestConfig()
	{
		// False outside SCAN because the box is created only for that type.
		return checkBoxRequestConfig != null && checkBoxRequestConfig.isSelected();
	}

	public boolean getCBValueShowOnlyRfpWithParameters()
	{
		return checkBoxShowOnly != null && checkBoxShowOnly.isSelected();
	}

	/** keeps the entered values for the next dialog and shows the proxy in the status bar */
	public void saveSettings()
	{
		user = getUserName();
		password = getPassword();
		lastUseProxy = checkBoxUseProxy.isSelected();
		// The untrimmed text is kept so the next dialog shows exactly what was typed, whereas
		// getProxy trims it.
		lastProxy = textFieldProxy.getText();
		// The check box values are saved only for SCAN, so the other types keep the choices from
		// the last scan dialog.
		if (type == DlgType.SCAN)
		{
			lastRequestConfig = getCBValueRequestConfig();
			lastShowOnlyRfpWithParameters = getCBValueShowOnlyRfpWithParameters();
		}
		// Passes null when no proxy is in use.
		GuiMain.getGuiStatusBarObject().showProxy(getProxy());
	}
}
