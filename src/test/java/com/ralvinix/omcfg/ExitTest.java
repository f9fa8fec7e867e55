package com.ralvinix.omcfg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Exit by menu and by closing the window, in a child JVM: the program ends and
 * the window size is there at the next start.
 */
class ExitTest {

	@TempDir
	Path home;

	private String run(String mode, int width, int height) throws Exception {
		Process child = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", "target/classes" + File.pathSeparator + "target/test-classes", "-Duser.home=" + home,
				"-Djava.util.prefs.userRoot=" + home.resolve("prefs"), ExitChild.class.getName(), mode, "" + width,
				"" + height).redirectErrorStream(true).start();
		String output = new String(child.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(child.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, child.exitValue(), output);
		return output;
	}

	@Test
	void exitWritesPreferencesAndEnds() throws Exception {
		run("menu", 900, 700);
		assertTrue(run("close", 800, 600).contains("size 900x700"));
		assertTrue(run("menu", 900, 700).contains("size 800x600"));
	}
}
