package com.ralvinix.omcfg;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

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

	public static void waitFor(String what, BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			Thread.sleep(50);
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
}
