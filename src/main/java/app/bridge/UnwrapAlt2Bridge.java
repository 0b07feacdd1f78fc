package app.bridge;

import app.Function;

/**
 * Stateless function that passes each value to {@link Element#unwrap}.
 */
final class UnwrapAlt2Bridge implements Function {
    private static final UnwrapAlt2Bridge I = new UnwrapAlt2Bridge();
    private UnwrapAlt2Bridge() {}
    public static Function get() { return I; }
    /**
     * Any value, including null, goes to unwrap with no cast first.
     */
    @Override public Object apply(Object o) { return Element.unwrap(o); }
}
