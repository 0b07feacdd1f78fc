package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link StringBuffer} to
 * {@link TextOps#bufferSecond}.
 */
final class BufferSecondBridge implements Function {
    private static final BufferSecondBridge I = new BufferSecondBridge();
    private BufferSecondBridge() {}
    public static Function get() { return I; }
    /**
     * The input must be a StringBuffer or null; other types throw ClassCastException here.
     */
    @Override public Object apply(Object o) {
        return TextOps.bufferSecond((StringBuffer) o);
    }
}
