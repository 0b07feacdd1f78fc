/*
 * Implements every Logger call as an empty method, so callers never need a null check.
 */
package net.syvodor.snap.util.log;

/**
 * The logger used while logging is off: it drops everything.
 */
public class StubLogger implements Logger {
    @Override
    public void logMethod() {
    }

    @Override
    public void logException(Throwable throwable) {
    }

    @Override
    public void i(String tag, String message) {
    }
}
