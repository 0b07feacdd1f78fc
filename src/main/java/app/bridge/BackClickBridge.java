package app.bridge;

import app.Function;

/**
 * Stateless function that returns {@link BackImageClickListener#back()}
 * of each listener.
 */
final class BackClickBridge implements Function {
    private static final BackClickBridge I = new BackClickBridge();
    private BackClickBridge() {}
    public static Function get() { return I; }
    /**
     * Non-listener input fails the cast; null input throws NullPointerException.
     */
    @Override public Object apply(Object o) {
        return ((BackImageClickListener) o).back();
    }
}
