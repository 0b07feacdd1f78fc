package app.bridge;

import app.BiFunction;
import app.Function;

/**
 * Two-argument function that passes the captured function, a
 * {@link Sequence} and a value to {@link Sequence#foldWith}.
 */
final class SequenceFoldBridge implements BiFunction {
    private final Function F;
    private SequenceFoldBridge(Function F) { this.F = F; }
    public static BiFunction of(Function F) { return new SequenceFoldBridge(F); }
    /**
     * The first argument must be a Sequence or ClassCastException follows; the second is passed on
     * without a cast.
     */
    @Override
    public Object apply(Object o, Object I) {
        return Sequence.foldWith(F, (Sequence) o, I);
    }
}
