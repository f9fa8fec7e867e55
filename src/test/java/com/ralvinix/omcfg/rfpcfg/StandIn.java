package com.ralvinix.omcfg.rfpcfg;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The RFP stand-in of stubs/, started once per test JVM on 127.0.0.2 with three RFPs.
 */
final class StandIn {

	static final String USER = "omm";
	static final String PASSWORD = "omm";

	private static Process process = null;
	private static final List<String> lines = new ArrayList<String>();

	static synchronized void start() throws Exception {
		if (process != null)
			return;
		// The source path is relative, so the tests must run with the project root as working
		// directory; merging stderr lets startup failures show in the lines the AssertionError
		// prints.
		process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"stubs/rfp/RfpStandIn.java", "--bind", "127.0.0.2", "--rfp", "00:30:42:00:00:01", "--rfp",
				"00:30:42:00:00:02", "--rfp", "00:30:42:00:00:03", "--user", USER, "--password", PASSWORD,
				"--secret", "s3cret").redirectErrorStream(true).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
				String line;
				while ((line = in.readLine()) != null) {
					synchronized (lines) {
						lines.add(line);
					}
				}
			} catch (Exception e) {
				// the stand-in ended
			}
		});
		reader.setDaemon(true);
		reader.start();
		waitForLine("listening", 0);
	}

	static int lineCount() {
		synchronized (lines) {
			return lines.size();
		}
	}

	/** the first line from index from on that contains the text */
	static String waitForLine(String text, int from) throws Exception {
		// Polls every 50 ms for up to 30 seconds; a from past the end just waits until enough
		// lines arrive.
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			synchronized (lines) {
				for (int i = from; i < lines.size(); i++) {
					if (lines.get(i).contains(text))
						return lines.get(i);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("the stand-in did not print " + text + ": " + lines);
	}

	static List<String> linesSince(int from) {
		synchronized (lines) {
			// Copied under the lock so the caller can iterate while the reader keeps appending; a
			// from above the current count throws.
			return new ArrayList<String>(lines.subList(from, lines.size()));
		}
	}
}
