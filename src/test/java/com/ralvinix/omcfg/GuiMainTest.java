package com.ralvinix.omcfg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvinix.omcfg.rfpcfg.EthIf;
import com.ralvinix.omcfg.rfpcfg.TaskPanel;
import com.ralvinix.omilibgui.ConfiguratorTable;
import com.ralvinix.style.RalvinixLabel;
import com.ralvinix.style.RalvinixLinkButton;

import org.junit.jupiter.api.Test;

class GuiMainTest {

	@Test
	void startShowsTableTasksAndInterface() throws Exception {
		GuiMain main = TestApp.start();
		TestApp.onEdt(() -> {
			assertTrue(main.isShowing());
			assertEquals(1, TestApp.find(main.getContentPane(), ConfiguratorTable.class).size());
			TaskPanel tasks = TestApp.find(main.getContentPane(), TaskPanel.class).get(0);
			assertEquals(11, TestApp.find(tasks, RalvinixLinkButton.class).size());

			String label = TestApp.find(GuiMain.getGuiStatusBarObject(), RalvinixLabel.class).get(0).getText();
			assertFalse(EthIf.getNetworkInterfaces().isEmpty(), "this machine has no network interface");
			assertEquals(" Interface: " + EthIf.getNetworkInterfaces().get(0).name + " ", label);
		});
	}
}
