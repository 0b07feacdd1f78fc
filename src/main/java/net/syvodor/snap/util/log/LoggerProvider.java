/*
 * Keeps one process-wide Logger, which callers fetch on each use.
 */
package net.syvodor.snap.util.log;

/**
 * Holds the SDK's logger. Until SdkConfigurator installs one, nothing is logged (StubLogger).
 */
public final class LoggerProvider {
    /**
     * Volatile, so a logger set on one thread is seen by getLogger on any other.
     */
    private static volatile Logger logger = new StubLogger();

    private LoggerProvider() {
    }

    public static Logger getLogger() {
        return logger;
    }

    public static void setLogger(Logger logger) {
        LoggerProvider.logger = logger;
    }
}
