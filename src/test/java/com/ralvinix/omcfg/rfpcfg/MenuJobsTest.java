package com.ralvinix.omcfg.rfpcfg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvinix.omcfg.GuiAboutDlg;
import com.ralvinix.omcfg.GuiEulaDlg;
import com.ralvinix.omcfg.GuiMain;
import com.ralvinix.omcfg.GuiOptionsDlg;
import com.ralvinix.omcfg.TestApp;
import com.ralvinix.omcfg.util.UtilProdInfo;
import com.ralvinix.style.RalvinixComboBox;
import com.ralvinix.style.RalvinixLabel;
import com.ralvinix.style.RalvinixTextArea;

import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The General and Help menus of the running program.
 */
class MenuJobsTest {

	@BeforeAll
	static void startProgram() throws Exception {
		TestApp.start();
	}

	@Test
	void optionsChooseTheInterfaceTheProgramSendsFrom() throws Exception {
		StandIn.start();
		EthIf chosen = EthIf.getNetworkInterfaces().get(0);
		try {
			SwingUtilities.invokeLater(TestApp.menuItem("Options")::doClick);
			GuiOptionsDlg dlg = TestApp.waitForWindow(GuiOptionsDlg.class);
			TestApp.waitFor("the active dialog", dlg::isActive);
			TestApp.onEdt(() -> TestApp.find(dlg, RalvinixComboBox.class).get(0).setSelectedIndex(0));
			TestApp.press(dlg, "OK");
			assertEquals(chosen.addr, EthIf.actualAddr);
			assertEquals(" Interface: " + chosen + " ",
					TestApp.find(GuiMain.getGuiStatusBarObject(), RalvinixLabel.class).get(0).getText());

			int from = StandIn.lineCount();
			TestApp.clickTask("Scan");
			NetworkJobsTest.answerDialog(StandIn.PASSWORD, false, false);
			StandIn.waitForLine("from /" + chosen.addr.getHostAddress() + ":64000", from);
		} finally {
			EthIf.actualAddr = InetAddress.getByName("127.0.0.1");
		}
	}

	@Test
	void helpShowsEulaAndVersion() throws Exception {
		SwingUtilities.invokeLater(TestApp.menuItem("EULA")::doClick);
		GuiEulaDlg eula = TestApp.waitForWindow(GuiEulaDlg.class);
		try (InputStream in = GuiMain.class.getResourceAsStream("/resources/eula.txt")) {
			assertEquals(new String(in.readAllBytes(), StandardCharsets.UTF_8),
					TestApp.find(eula, RalvinixTextArea.class).get(0).getText());
		}
		TestApp.press(eula, "OK");

		SwingUtilities.invokeLater(TestApp.menuItem("About OM Configurator")::doClick);
		GuiAboutDlg about = TestApp.waitForWindow(GuiAboutDlg.class);
		assertTrue(TestApp.find(about, RalvinixLabel.class).stream()
				.anyMatch(l -> ("" + l.getText()).contains(UtilProdInfo.getVersion())));
		TestApp.press(about, "OK");
	}
}
