package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link StringBuffer} to
 * {@link TextOps#bufferFourth}.
 */
final class BufferFourthBridge implements Function {
    private static final BufferFourthBridge I = new BufferFourthBridge();
    private BufferFourthBridge() {}
    public static Function get() { return I; }
    /**
     * The input must be a StringBuffer or null; other types throw ClassCastException here.
     */
    @Override public Object apply(Object o) {
        return TextOps.bufferFourth((StringBuffer) o);
    }
}
