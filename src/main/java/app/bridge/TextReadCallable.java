package app.bridge;

import java.io.IOException;

/**
 * {@link ThrowingCallable} that runs {@link ReadOps#readText(String)} on
 * the captured text.
 */
final class TextReadCallable implements ThrowingCallable {

    private final String text;

    private TextReadCallable(String text) {
        this.text = text;
    }

    public static ThrowingCallable of(String text) {
        return new TextReadCallable(text);
    }

    /**
     * The same captured text is read on every run, and an IOException reaches the caller
     * unchanged.
     */
    @Override public Object run() throws IOException {
        return ReadOps.readText(text);
    }
}
