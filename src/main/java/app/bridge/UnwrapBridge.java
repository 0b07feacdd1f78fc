package app.bridge;

import app.Function;

/**
 * Stateless function that passes each value to {@link Element#unwrap}.
 */
final class UnwrapBridge implements Function {
    private static final UnwrapBridge I = new UnwrapBridge();
    private UnwrapBridge() {}
    public static Function get() { return I; }
    @Override public Object apply(Object o) {
        // Any value, including null, goes to unwrap with no cast first.
        return Element.unwrap(o);
    }
}
