package app.bridge;

import app.Function;

/**
 * Stateless function that returns {@link Node#left()} of each node.
 */
final class NodeLeftBridge implements Function {
    private static final NodeLeftBridge I = new NodeLeftBridge();
    private NodeLeftBridge() {}
    public static Function get() { return I; }
    /**
     * Non-Node input fails the cast; null input throws NullPointerException.
     */
    @Override public Object apply(Object o) {
        return ((Node) o).left();
    }
}
