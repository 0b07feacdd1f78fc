package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link StringBuffer} to
 * {@link TextOps#bufferThird}.
 */
final class BufferThirdBridge implements Function {
    private static final BufferThirdBridge I = new BufferThirdBridge();
    private BufferThirdBridge() {}
    public static Function get() { return I; }
    /**
     * The input must be a StringBuffer or null; other types throw ClassCastException.
     */
    @Override public Object apply(Object o) {
        return TextOps.bufferThird((StringBuffer) o);
    }
}
