/*
 * Sets up log4j's root logger with one console appender that prints only the message text and a
 * newline, then sets the root level.
 */
package app.collect;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Prints the log to the console, at the level given on the command line.
 */
public class ReportPrinter {
	/**
	 * Levels are fatal, error, warning, info, debug and trace; anything else gives debug.
	 */
	public static void run(String logLevel) {
		Logger root = Logger.getRootLogger();
		// The appender is added only when the root has none, so calling run again does not print
		// every line twice.
		if (!root.getAllAppenders().hasMoreElements()) {
			root.addAppender(new ConsoleAppender(new PatternLayout("%m%n")));
		}
		// log4j names that level WARN, so "warning" is rewritten to "warn" before the name is
		// parsed.
		root.setLevel(Level.toLevel("warning".equalsIgnoreCase(logLevel) ? "warn" : logLevel, Level.DEBUG));
	}
}
