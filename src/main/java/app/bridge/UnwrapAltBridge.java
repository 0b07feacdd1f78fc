package app.bridge;

import app.Function;

/**
 * Stateless function that passes each value to {@link Element#unwrap}.
 */
final class UnwrapAltBridge implements Function {
    private static final UnwrapAltBridge I = new UnwrapAltBridge();
    private UnwrapAltBridge() {}
    public static Function get() { return I; }
    /**
     * Any value, including null, goes to unwrap with no cast first.
     */
    @Override public Object apply(Object o) { return Element.unwrap(o); }
}
