package app.bridge;

import app.BiFunction;
import app.Function;

/**
 * Function that binds a two-argument function and its first argument;
 * each call goes to {@link Element#combine}.
 */
final class BoundPairBridge implements Function {

    private final BiFunction f;
    private final Object acc;

    private BoundPairBridge(BiFunction f, Object acc) {
        this.f   = f;
        this.acc = acc;
    }

    public static Function of(BiFunction f, Object acc) {
        return new BoundPairBridge(f, acc);
    }

    /**
     * The same captured acc goes into every call, because the field is final and never holds a
     * result.
     */
    @Override @SuppressWarnings("unchecked")
    public Object apply(Object o) {
        return Element.combine(f, acc, o);
    }
}
