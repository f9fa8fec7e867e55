package com.ralvinix.omcfg;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.ralvinix.omcfg.rfpcfg.RfpDetailPanel;
import com.ralvinix.omilibgui.ConfiguratorTable;
import com.ralvinix.style.RalvinixLinkButton;
import com.ralvinix.style.RalvinixTextPane;

/**
 * Starts the program once per test JVM, as GuiMain.main does, and finds the
 * components and dialogs of the running program.
 */
public final class TestApp {

	private static GuiMain guiMain = null;

	public static synchronized GuiMain start() throws Exception {
		if (guiMain == null) {
			SwingUtilities.invokeAndWait(() -> {
				guiMain = new GuiMain();
				guiMain.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				guiMain.setVisible(true);
			});
		}
		return guiMain;
	}

	public interface EdtTask {
		void run() throws Exception;
	}

	/** runs the task on the event thread and waits for it */
	public static void onEdt(EdtTask task) throws Exception {
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				task.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null)
			throw failure[0];
	}

	/** all components of the type below root, in the order they were added */
	public static <T> List<T> find(Container root, Class<T> type) {
		List<T> result = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				result.add(type.cast(c));
			if (c instanceof Container)
				result.addAll(find((Container) c, type));
		}
		return result;
	}

	/** waits until the condition holds; it is checked on the event thread, as it reads AWT and Swing state */
	public static void waitFor(String what, BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		boolean[] met = new boolean[1];
		EdtTask check = () -> met[0] = condition.getAsBoolean();
		onEdt(check);
		while (!met[0]) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			Thread.sleep(50);
			onEdt(check);
		}
		onEdt(() -> { });
	}

	/** the showing window of the type, once it is there */
	public static <T extends Window> T waitForWindow(Class<T> type) throws Exception {
		Object[] found = new Object[1];
		waitFor(type.getSimpleName(), () -> {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing())
					found[0] = w;
			}
			return found[0] != null;
		});
		return type.cast(found[0]);
	}

	public static ConfiguratorTable table() {
		return find(guiMain.getContentPane(), ConfiguratorTable.class).get(0);
	}

	/** the view row of the RFP, -1 when it is not listed */
	public static int row(String mac) {
		JTable table = table();
		for (int row = 0; row < table.getRowCount(); row++) {
			if (mac.equals(table.getValueAt(row, 2)))
				return row;
		}
		return -1;
	}

	public static RalvinixTextPane infoConsole() {
		return find(guiMain.getContentPane(), RalvinixTextPane.class).get(0);
	}

	/** clicks the task button as a user does; it must be enabled */
	public static void clickTask(String text) throws Exception {
		onEdt(() -> {
			for (RalvinixLinkButton b : find(start().getContentPane(), RalvinixLinkButton.class)) {
				if (b.getText().equals(text)) {
					if (!b.isEnabled())
						throw new AssertionError("task " + text + " is disabled");
					SwingUtilities.invokeLater(b::doClick);
					return;
				}
			}
			throw new AssertionError("no task " + text);
		});
	}

	/** presses the button with the text in the container */
	public static void press(Container root, String text) throws Exception {
		onEdt(() -> {
			for (AbstractButton b : find(root, AbstractButton.class)) {
				if (text.equals(b.getText())) {
					SwingUtilities.invokeLater(b::doClick);
					return;
				}
			}
			throw new AssertionError("no button " + text);
		});
		onEdt(() -> { });
	}

	/** selects the rows of the RFPs by clicks with the control key held */
	public static void select(String... macs) throws Exception {
		onEdt(() -> table().clearSelection());
		for (String mac : macs) {
			onEdt(() -> {
				JTable table = table();
				Rectangle cell = table.getCellRect(row(mac), 2, true);
				for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
					table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK,
							cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
			});
		}
		onEdt(() -> {
			if (table().getSelectedRowCount() != macs.length)
				throw new AssertionError("selected " + Arrays.toString(table().getSelectedRows()));
		});
	}

	/** the field that follows the label in its panel */
	public static <T> T field(Container root, String label, Class<T> type) {
		for (Component l : find(root, Component.class)) {
			if ((l instanceof JLabel && label.equals(((JLabel) l).getText()))
					|| (l instanceof AbstractButton && label.equals(((AbstractButton) l).getText()))) {
				List<Component> siblings = Arrays.asList(l.getParent().getComponents());
				return type.cast(siblings.get(siblings.indexOf(l) + 1));
			}
		}
		throw new AssertionError("no field " + label);
	}

	/** types the text into the field; the key release goes to the field, wherever the focus is */
	public static void type(JTextComponent field, String text) throws Exception {
		onEdt(() -> {
			field.selectAll();
			field.replaceSelection(text);
			KeyEvent released = new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
					KeyEvent.VK_UNDEFINED, KeyEvent.CHAR_UNDEFINED);
			for (KeyListener listener : field.getKeyListeners())
				listener.keyReleased(released);
		});
	}

	/** the item of the main window's menus with the text */
	public static JMenuItem menuItem(String text) {
		for (JMenu menu : find(guiMain.getContentPane(), JMenu.class)) {
			for (int i = 0; i < menu.getItemCount(); i++) {
				if (text.equals(menu.getItem(i).getText()))
					return menu.getItem(i);
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	/** Clear List when there are rows, and an empty info console */
	public static void emptyListAndConsole() throws Exception {
		if (table().getRowCount() > 0)
			clickTask("Clear List");
		waitFor("an empty list", () -> table().getRowCount() == 0);
		clearConsole();
	}

	public static void clearConsole() throws Exception {
		onEdt(() -> infoConsole().setText(""));
	}

	/** the table cell of the RFP's row in the view column */
	public static Object cell(String mac, int column) {
		return table().getValueAt(row(mac), column);
	}

	/** Edit configuration for the selected RFPs; the detail panel once it shows */
	public static RfpDetailPanel editConfiguration(String... macs) throws Exception {
		select(macs);
		clickTask("Edit configuration");
		waitFor("the detail panel", () -> find(guiMain.getContentPane(), RfpDetailPanel.class).stream()
				.anyMatch(RfpDetailPanel::isShowing));
		return find(guiMain.getContentPane(), RfpDetailPanel.class).get(0);
	}
}
