/*
 * JUnit tests that drive the running configurator through its task link buttons: the program
 * starts once per class, and the list and console are emptied before each test. The helpers open a
 * dialog from a task, fill its fields on the event thread and press a button. The tests then read
 * table cells by MAC and column, waiting wherever the program answers later. They cover adding,
 * editing several RFPs at once, copy and paste with consecutive addresses, remove and clear, a
 * save and load round trip, malformed-file reports and header sorting.
 */
package com.ralvinix.omcfg.rfpcfg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvinix.omcfg.TestApp;
import com.ralvinix.omcfg.guiutil.GuiUtilIcon;
import com.ralvinix.omilibgui.ConfiguratorTable;
import com.ralvinix.style.RalvinixCheckBox;
import com.ralvinix.style.RalvinixCommon;
import com.ralvinix.style.RalvinixLinkButton;

import java.awt.FileDialog;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.table.JTableHeader;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The table and file jobs of the running program, from its task buttons.
 */
class TableJobsTest {

	/**
	 * Three MACs that differ only in the last byte, in lower-case colon notation; their sorted
	 * order is A, B, C.
	 */
	private static final String A = "00:30:42:00:01:0a";
	private static final String B = "00:30:42:00:01:0b";
	private static final String C = "00:30:42:00:01:0c";

	/**
	 * Static, so one directory is shared by every test of the class for the saved and loaded
	 * files.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void startProgram() throws Exception {
		TestApp.start();
	}

	@BeforeEach
	void emptyList() throws Exception {
		TestApp.emptyListAndConsole();
	}

	/**
	 * Searches every link button under the table's root pane, so a task whose text matches no
	 * button reads as disabled rather than failing.
	 */
	private static boolean taskEnabled(String text) {
		return TestApp.find(TestApp.table().getRootPane(), RalvinixLinkButton.class).stream()
				.anyMatch(b -> b.getText().equals(text) && b.isEnabled());
	}

	/** answers the dialog of Add RFP or Paste Configuration */
	private static IpAddressDlg answerIpDialog(String mac, String ip, boolean overwrite) throws Exception {
		IpAddressDlg dlg = TestApp.waitForWindow(IpAddressDlg.class);
		TestApp.onEdt(() -> {
			if (mac != null)
				TestApp.field(dlg, "MAC address", JTextComponent.class).setText(mac);
			TestApp.field(dlg, "assign IP address", JTextComponent.class).setText(ip == null ? "" : ip);
			for (RalvinixCheckBox cb : TestApp.find(dlg, RalvinixCheckBox.class))
				cb.setSelected(cb.getText().startsWith("assign") ? ip != null : overwrite);
		});
		TestApp.press(dlg, "OK");
		// Returned so a caller can check that the dialog stays open after a refused entry.
		return dlg;
	}

	private static void addRfp(String mac, String ip) throws Exception {
		TestApp.clickTask("Add RFP");
		answerIpDialog(mac, ip, false);
		// The row is not expected at once, so this polls until the MAC is listed.
		TestApp.waitFor(mac, () -> TestApp.row(mac) >= 0);
	}


	private static void edit(String label, String value, String... macs) throws Exception {
		RfpDetailPanel detail = TestApp.editConfiguration(macs);
		TestApp.type(TestApp.field(detail, label, JTextComponent.class), value);
		TestApp.press(detail, "OK");
	}

	/**
	 * Reads a field that has no table column through the detail panel, then cancels so nothing is
	 * written back.
	 */
	private static String detailValue(String mac, String label) throws Exception {
		RfpDetailPanel detail = TestApp.editConfiguration(mac);
		String value = TestApp.field(detail, label, JTextComponent.class).getText();
		TestApp.press(detail, "Cancel");
		return value;
	}

	/** answers the file dialog of Save or Load RFP Config */
	private static void answerFileDialog(Path file) throws Exception {
		FileDialog fd = TestApp.waitForWindow(FileDialog.class);
		TestApp.onEdt(() -> {
			// The directory gets a trailing separator; hiding the dialog ends its modal show, so
			// the program then reads the directory and file set here.
			fd.setDirectory(file.getParent().toString() + File.separator);
			fd.setFile(file.getFileName().toString());
			fd.setVisible(false);
		});
	}

	@Test
	void addRfpNeedsAWellFormedMac() throws Exception {
		addRfp(A, "10.0.1.1");
		assertEquals("10.0.1.1", TestApp.cell(A, 4));
		// Column 3 must hold the very icon that the inactive/OK/error array keeps for CONFIG_YES,
		// compared by identity.
		assertSame(GuiUtilIcon.getIconInactiveOKError()[RfpRecord.LocalConfigEnum.CONFIG_YES.ordinal()], TestApp.cell(A, 3));

		TestApp.clickTask("Add RFP");
		// Only five bytes, so the test expects a console refusal while the dialog stays open.
		IpAddressDlg dlg = answerIpDialog("00:30:42:00:01", null, false);
		TestApp.waitFor("the refusal", () -> TestApp.infoConsole().getText().contains("invalid MAC address"));
		assertTrue(dlg.isShowing());
		TestApp.press(dlg, "Cancel");
		assertEquals(1, TestApp.table().getRowCount());

		// the listed RFP in the other notation is the same RFP
		TestApp.clickTask("Add RFP");
		answerIpDialog(A.toUpperCase().replace(':', '-'), "10.0.1.7", false);
		TestApp.waitFor("the new IP", () -> "10.0.1.7".equals(TestApp.cell(A, 4)));
		assertEquals(1, TestApp.table().getRowCount());
	}

	@Test
	void editConfigurationWritesTheEditedFieldsOnly() throws Exception {
		addRfp(A, "10.0.1.1");
		addRfp(B, "10.0.1.2");
		RfpDetailPanel detail = TestApp.editConfiguration(A, B);
		// A and B have different IPs, so the shared field shows the tri-state text instead of
		// either value.
		assertEquals(RalvinixCommon.RalvinixTriStateText, TestApp.field(detail, "IP address", JTextComponent.class).getText());
		TestApp.type(TestApp.field(detail, "Router", JTextComponent.class), "10.0.1.254");
		TestApp.press(detail, "OK");

		// Both rows get the typed router in column 6 and the arrow icon in column 1, while column
		// 4 keeps each RFP's own IP, proving only the edited field was written.
		for (String mac : new String[] { A, B }) {
			assertEquals("10.0.1.254", TestApp.cell(mac, 6));
			assertSame(GuiUtilIcon.getIconArrowRight(), TestApp.cell(mac, 1));
		}
		assertEquals("10.0.1.1", TestApp.cell(A, 4));
		assertEquals("10.0.1.2", TestApp.cell(B, 4));

		// Cancel must discard the typed router and close the panel.
		detail = TestApp.editConfiguration(A, B);
		TestApp.type(TestApp.field(detail, "Router", JTextComponent.class), "10.0.9.9");
		TestApp.press(detail, "Cancel");
		assertEquals("10.0.1.254", TestApp.cell(A, 6));
		assertFalse(detail.isShowing());
	}

	@Test
	void pasteCopiesConfigurationAndAssignsConsecutiveAddresses() throws Exception {
		addRfp(A, "10.0.1.1");
		addRfp(B, null);
		addRfp(C, "10.0.9.9");
		edit("Router", "10.0.1.254", A);
		edit("DNS domain", "example.com", A);
		TestApp.select(A);
		TestApp.clickTask("Copy Configuration");
		// Copy puts A's MAC on the system clipboard. getData throws while the clipboard is
		// unavailable or holds no text, which counts as not yet.
		TestApp.waitFor("the clipboard", () -> {
			try {
				return A.equals(Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
			} catch (Exception e) {
				return false;
			}
		});

		TestApp.select(B, C);
		TestApp.clickTask("Paste Configuration");
		answerIpDialog(null, "10.0.2.1", false);
		TestApp.waitFor("the pasted router", () -> "10.0.1.254".equals(TestApp.cell(C, 6)));
		assertEquals("10.0.1.254", TestApp.cell(B, 6));
		assertEquals("10.0.2.1", TestApp.cell(B, 4));
		assertEquals("10.0.9.9", TestApp.cell(C, 4));
		assertEquals("example.com", detailValue(C, "DNS domain"));

		TestApp.select(B, C);
		TestApp.clickTask("Paste Configuration");
		answerIpDialog(null, "10.0.2.1", true);
		TestApp.waitFor("the overwritten address", () -> "10.0.2.2".equals(TestApp.cell(C, 4)));
		assertEquals("10.0.2.1", TestApp.cell(B, 4));
	}

	@Test
	void removeAndClearEmptyTheList() throws Exception {
		// Clear List must be disabled on an empty list, enabled once rows exist and disabled again
		// after clearing.
		assertFalse(taskEnabled("Clear List"));
		addRfp(A, null);
		addRfp(B, null);
		assertTrue(taskEnabled("Clear List"));
		// a press below the last row with nothing selected; editing started without an event
		TestApp.onEdt(() -> {
			ConfiguratorTable table = TestApp.table();
			table.clearSelection();
			// y equals the row count times the row height plus 5, which lands 5 pixels below the
			// last row; editCellAt must then refuse, so no cell edit starts without an event.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5,
					table.getRowCount() * table.getRowHeight() + 5, 1, false, MouseEvent.BUTTON1));
			assertFalse(table.editCellAt(0, 0));
		});
		TestApp.select(A);
		TestApp.clickTask("Remove selected RFP");
		TestApp.waitFor("the removal", () -> TestApp.row(A) < 0);
		assertTrue(TestApp.row(B) >= 0);
		TestApp.clickTask("Clear List");
		TestApp.waitFor("an empty list", () -> TestApp.table().getRowCount() == 0);
		assertFalse(taskEnabled("Clear List"));
	}

	@Test
	void savedConfigurationLoadsBack() throws Exception {
		addRfp(A, "10.0.1.1");
		addRfp(B, "10.0.1.2");
		// The four fields go to both RFPs, and DNS domain afterwards to A only, so the round trip
		// checks shared and per-RFP values.
		RfpDetailPanel detail = TestApp.editConfiguration(A, B);
		TestApp.type(TestApp.field(detail, "Net mask", JTextComponent.class), "255.255.0.0");
		TestApp.type(TestApp.field(detail, "TFTP server", JTextComponent.class), "10.0.1.5");
		TestApp.type(TestApp.field(detail, "TFTP file name", JTextComponent.class), "rfp/iprfp.dnld");
		TestApp.type(TestApp.field(detail, "OMM address", JTextComponent.class), "10.0.1.6");
		TestApp.press(detail, "OK");
		edit("DNS domain", "example.com", A);
		TestApp.select(A, B);
		TestApp.clickTask("Save RFP Config");
		Path file = dir.resolve("rfps.txt");
		answerFileDialog(file);
		// Waits only for the file to exist before clearing the list and loading it back.
		TestApp.waitFor("the file", () -> Files.exists(file));

		TestApp.clickTask("Clear List");
		TestApp.waitFor("an empty list", () -> TestApp.table().getRowCount() == 0);
		TestApp.clickTask("Load RFP Config");
		answerFileDialog(file);
		TestApp.waitFor("the loaded RFPs", () -> TestApp.row(A) >= 0 && TestApp.row(B) >= 0);
		assertEquals("10.0.1.1", TestApp.cell(A, 4));
		assertEquals("255.255.0.0", TestApp.cell(B, 5));
		assertEquals("example.com", detailValue(A, "DNS domain"));
	}

	@Test
	void loadReportsMalformedAddresses() throws Exception {
		Path file = dir.resolve("bad.txt");
		String tftpAndOmm = ";10.0.1.5;rfp/iprfp.dnld;10.0.1.6;;";
		Files.writeString(file, "data_sequence\n" + A + ";1;10.0.1.1;255.255.255.0" + tftpAndOmm + "10.0.1.300;\n"
				+ B + ";1;10.0.1.300;255.255.255.0" + tftpAndOmm + ";\n");
		TestApp.clickTask("Load RFP Config");
		answerFileDialog(file);
		TestApp.waitFor("the report", () -> TestApp.infoConsole().getText().contains("abort import"));
		String console = TestApp.infoConsole().getText();
		assertTrue(console.contains(A + ": Error on parameter router - parameter skipped"), console);
		assertTrue(console.contains(B + ": Error on mandatory parameter ip - abort import"), console);
		assertEquals("10.0.1.1", TestApp.cell(A, 4));
		// The skipped router shows as "-".
		assertEquals("-", TestApp.cell(A, 6));
		assertTrue(TestApp.row(B) < 0);
	}

	@Test
	void headerClickSortsTheRows() throws Exception {
		// Added as C, A, B, so the expected order after sorting differs from the order they were
		// added in.
		addRfp(C, null);
		addRfp(A, null);
		addRfp(B, null);
		TestApp.onEdt(() -> {
			JTableHeader header = TestApp.table().getTableHeader();
			// Press, release and click go to the centre of header column 2 on the event thread;
			// the rows must then follow MAC order.
			Rectangle r = header.getHeaderRect(2);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
				header.dispatchEvent(new MouseEvent(header, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
						r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
		});
		assertEquals(0, TestApp.row(A));
		assertEquals(1, TestApp.row(B));
		assertEquals(2, TestApp.row(C));
	}
}
