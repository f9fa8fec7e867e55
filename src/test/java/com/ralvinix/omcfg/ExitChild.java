package com.ralvinix.omcfg;

import com.ralvinix.omcfg.util.UtilPreferences;

import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/**
 * The program in a child JVM for ExitTest: prints its window size at the start,
 * resizes the window and ends by the Exit menu item ("menu") or by closing the
 * window ("close").
 */
public class ExitChild {

	public static void main(String[] args) throws Exception {
		GuiMain main = TestApp.start();
		TestApp.onEdt(() -> System.out.println("size " + main.getWidth() + "x" + main.getHeight()));
		Dimension size = new Dimension(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
		TestApp.onEdt(() -> main.setSize(size));
		TestApp.waitFor("the new size", () -> size.equals(UtilPreferences.getAppSize()));
		if (args[0].equals("menu"))
			SwingUtilities.invokeLater(TestApp.menuItem("Exit")::doClick);
		else
			SwingUtilities.invokeLater(() -> main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING)));
		Thread.sleep(20000);
		System.exit(3);
	}
}
