package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link StringBuffer} to
 * {@link TextOps#bufferFirst}.
 */
final class BufferFirstBridge implements Function {
    private static final BufferFirstBridge I = new BufferFirstBridge();
    private BufferFirstBridge() {}
    public static Function get() { return I; }
    /**
     * The input must be a StringBuffer or null; other types throw ClassCastException.
     */
    @Override public Object apply(Object o) {
        return TextOps.bufferFirst((StringBuffer) o);
    }
}
