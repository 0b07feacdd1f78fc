package app.bridge;

import app.Function;

/**
 * Stateless function that returns {@link Node#right()} of each node.
 */
final class NodeRightBridge implements Function {
    private static final NodeRightBridge I = new NodeRightBridge();
    private NodeRightBridge() {}
    public static Function get() { return I; }
    /**
     * Non-Node input fails the cast; null input throws NullPointerException.
     */
    @Override public Object apply(Object o) {
        return ((Node) o).right();
    }
}
