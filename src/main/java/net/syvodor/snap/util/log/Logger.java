/*
 * Defines the three log calls every SDK logger implements: a method trace, an exception and a
 * tagged info message.
 */
package net.syvodor.snap.util.log;

/**
 * The SDK's log: every part logs through the one that LoggerProvider holds.
 */
public interface Logger {
    /** Logs the name of the method that calls it. */
    void logMethod();

    void logException(Throwable throwable);

    void i(String tag, String message);
}
