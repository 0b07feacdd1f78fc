package app.bridge;

import java.io.IOException;

/**
 * {@link ThrowingCallable} that runs {@link ReadOps#readTextB(String)} on
 * the captured text.
 */
final class TextReadAltCallable implements ThrowingCallable {

    private final String text;

    private TextReadAltCallable(String text) {
        this.text = text;
    }

    public static ThrowingCallable of(String text) {
        return new TextReadAltCallable(text);
    }

    /**
     * The same captured text goes to readTextB on every run, and an IOException reaches the caller
     * unchanged.
     */
    @Override public Object run() throws IOException {
        return ReadOps.readTextB(text);
    }
}
