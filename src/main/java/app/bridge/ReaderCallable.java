/*
 * Each run() consumes the next line of the shared reader, so repeated calls advance through its
 * input.
 */
package app.bridge;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * {@link ThrowingCallable} that reads one line from the captured reader.
 */
final class ReaderCallable implements ThrowingCallable {

    private final BufferedReader reader;

    private ReaderCallable(BufferedReader reader) {
        this.reader = reader;
    }

    public static ThrowingCallable of(BufferedReader reader) {
        return new ReaderCallable(reader);
    }

    @Override public Object run() throws IOException {
        // readLine gives null at end of stream, and an IOException passes to the caller.
        return reader.readLine();
    }
}
