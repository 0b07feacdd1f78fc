package app.bridge;

import app.Function;

/**
 * Stateless function that passes each value to {@link Element#unwrap}.
 */
final class UnwrapAlt3Bridge implements Function {
    private static final UnwrapAlt3Bridge I = new UnwrapAlt3Bridge();
    private UnwrapAlt3Bridge() {}
    public static Function get() { return I; }
    /**
     * Any value, including null, goes to unwrap with no cast first.
     */
    @Override public Object apply(Object o) { return Element.unwrap(o); }
}
