package com.ralvinix.omcfg.rfpcfg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvinix.omcfg.TestApp;
import com.ralvinix.omcfg.guiutil.GuiUtilIcon;
import com.ralvinix.omcfg.guiutil.GuiUtilTristateCheckBox;
import com.ralvinix.style.RalvinixCheckBox;
import com.ralvinix.style.RalvinixTextField;
import com.ralvinix.style.RalvinixTristateCheckbox;

import java.net.InetAddress;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The network jobs of the running program against the RFP stand-in on 127.0.0.2,
 * reached through the proxy path.
 */
class NetworkJobsTest {

	private static final String RFP1 = "00:30:42:00:00:01";
	private static final String RFP2 = "00:30:42:00:00:02";
	private static final String RFP3 = "00:30:42:00:00:03";

	@BeforeAll
	static void startProgramAndStandIn() throws Exception {
		TestApp.start();
		EthIf.actualAddr = InetAddress.getByName("127.0.0.1");
		StandIn.start();
	}

	@BeforeEach
	void emptyList() throws Exception {
		TestApp.emptyListAndConsole();
	}

	private static void waitForConsole(String text) throws Exception {
		TestApp.waitFor(text, () -> TestApp.infoConsole().getText().contains(text));
	}

	/** answers the dialog of Scan, Send Configuration or Factory Reset, with the proxy 127.0.0.2 */
	static void answerDialog(String password, boolean requestConfig, boolean showOnly) throws Exception {
		ProxyAndPasswordDialog dlg = TestApp.waitForWindow(ProxyAndPasswordDialog.class);
		TestApp.onEdt(() -> {
			TestApp.field(dlg, "User name", JTextComponent.class).setText(StandIn.USER);
			TestApp.field(dlg, "Password", JTextComponent.class).setText(password);
			TestApp.field(dlg, "use proxy", JTextComponent.class).setText("127.0.0.2");
			for (RalvinixCheckBox cb : TestApp.find(dlg, RalvinixCheckBox.class))
				cb.setSelected(cb.getText().equals("use proxy") || (cb.getText().startsWith("request") && requestConfig)
						|| (cb.getText().startsWith("show only") && showOnly));
		});
		TestApp.press(dlg, "OK");
	}

	private static void scan(String password, boolean requestConfig, boolean showOnly, String... macs) throws Exception {
		TestApp.clickTask("Scan");
		answerDialog(password, requestConfig, showOnly);
		for (String mac : macs)
			TestApp.waitFor(mac, () -> TestApp.row(mac) >= 0);
	}


	private static void setLocalConfig(RfpDetailPanel detail) throws Exception {
		GuiUtilTristateCheckBox localConfig = TestApp.field(detail, "local config", GuiUtilTristateCheckBox.class);
		TestApp.onEdt(() -> {
			while (localConfig.getState() != RalvinixTristateCheckbox.SELECTED)
				localConfig.doClick();
		});
	}

	private static void sendConfiguration(String mac) throws Exception {
		TestApp.select(mac);
		TestApp.clickTask("Send Configuration");
		answerDialog(StandIn.PASSWORD, false, false);
	}

	/** edits the RFP's local configuration and sends it */
	private static void configure(String mac, String ip) throws Exception {
		RfpDetailPanel detail = TestApp.editConfiguration(mac);
		setLocalConfig(detail);
		TestApp.type(TestApp.field(detail, "IP address", JTextComponent.class), ip);
		TestApp.type(TestApp.field(detail, "Net mask", JTextComponent.class), "255.255.255.0");
		TestApp.type(TestApp.field(detail, "DNS domain", JTextComponent.class), "example.com");
		TestApp.press(detail, "OK");
		sendConfiguration(mac);
		TestApp.waitFor("the OK mark", () -> TestApp.cell(mac, 1) == GuiUtilIcon.getIconOK(GuiUtilIcon.GuiUtilIconSizeEnum.IconSizeSmall));
	}

	@Test
	void scanListsTheRfps() throws Exception {
		scan(StandIn.PASSWORD, false, false, RFP1, RFP2, RFP3);
	}

	@Test
	void scanWithConfigurationNeedsTheRightPassword() throws Exception {
		scan("wrong", true, true);
		waitForConsole(RFP2 + ": access denied");
		assertEquals(0, TestApp.table().getRowCount());

		scan(StandIn.PASSWORD, true, true, RFP2);
		assertSame(GuiUtilIcon.getIconInactiveOKError()[RfpRecord.LocalConfigEnum.CONFIG_NO.ordinal()], TestApp.cell(RFP2, 3));
	}

	@Test
	void sentConfigurationIsHeldByTheRfp() throws Exception {
		scan(StandIn.PASSWORD, false, false, RFP1, RFP2);
		configure(RFP1, "10.0.0.11");

		TestApp.clickTask("Clear List");
		scan(StandIn.PASSWORD, true, false, RFP1);
		TestApp.waitFor("the IP address", () -> "10.0.0.11".equals(TestApp.cell(RFP1, 4)));
		RfpDetailPanel detail = TestApp.editConfiguration(RFP1);
		assertEquals("example.com", TestApp.field(detail, "DNS domain", JTextComponent.class).getText());
		TestApp.press(detail, "Cancel");

		detail = TestApp.editConfiguration(RFP2);
		setLocalConfig(detail);
		TestApp.press(detail, "OK");
		int from = StandIn.lineCount();
		sendConfiguration(RFP2);
		waitForConsole("Parameter \"IP address\" missing");
		Thread.sleep(1000);
		assertTrue(StandIn.linesSince(from).stream().noneMatch(l -> l.contains(RFP2)), StandIn.linesSince(from).toString());
	}

	@Test
	void factoryResetClearsTheRfp() throws Exception {
		scan(StandIn.PASSWORD, false, false, RFP3);
		configure(RFP3, "10.0.0.13");
		TestApp.select(RFP3);
		TestApp.clickTask("Factory Reset");
		answerDialog(StandIn.PASSWORD, false, false);
		waitForConsole(RFP3 + ": factory reset done");
		assertEquals("-", TestApp.cell(RFP3, 4));
		TestApp.clickTask("Clear List");
		scan(StandIn.PASSWORD, true, false, RFP3);
		assertEquals("-", TestApp.cell(RFP3, 4));

		for (boolean rightKey : new boolean[] { true, false }) {
			TestApp.clearConsole();
			int from = StandIn.lineCount();
			TestApp.select(RFP3);
			TestApp.clickTask("Factory Reset");
			answerDialog("wrong", false, false);
			CookieDialog cookie = TestApp.waitForWindow(CookieDialog.class);
			String line = StandIn.waitForLine(RFP3 + ": cookie", from);
			String key = rightKey ? line.substring(line.indexOf("reset key ") + 10) : "0".repeat(32);
			TestApp.onEdt(() -> {
				for (RalvinixTextField field : TestApp.find(cookie, RalvinixTextField.class)) {
					if (field.isEditable())
						field.setText(key);
				}
			});
			TestApp.press(cookie, "OK");
			waitForConsole(RFP3 + (rightKey ? ": factory reset done" : ": factory reset failed"));
		}
	}
}
