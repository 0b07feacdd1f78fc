package app.bridge;

import app.Function;

/**
 * Stateless function that returns the string form of each {@link Node}.
 */
final class NodeToStringBridge implements Function {
    private static final NodeToStringBridge I = new NodeToStringBridge();
    private NodeToStringBridge() {}
    public static Function get() { return I; }
    /**
     * Null input throws NullPointerException instead of giving the text "null".
     */
    @Override public Object apply(Object o) {
        return ((Node) o).toString();
    }
}
