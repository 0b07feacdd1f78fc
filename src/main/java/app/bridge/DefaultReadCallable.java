/*
 * One shared instance with no captured input; any IOException raised by the read passes straight
 * out of run() to the caller.
 */
package app.bridge;

import java.io.IOException;

/**
 * Stateless {@link ThrowingCallable} that runs {@link ReadOps#readDefault()}.
 */
final class DefaultReadCallable implements ThrowingCallable {

    private static final DefaultReadCallable I = new DefaultReadCallable();

    private DefaultReadCallable() {}

    public static ThrowingCallable get() { return I; }

    @Override public Object run() throws IOException {
        return ReadOps.readDefault();
    }
}
