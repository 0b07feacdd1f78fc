package app.bridge;

import app.Function;

/**
 * Function that passes the captured value and each {@link Query} to
 * {@link Query#join}.
 */
final class QueryJoinBridge implements Function {

    private final Object value;

    private QueryJoinBridge(Object value) { this.value = value; }

    public static Function of(Object value) { return new QueryJoinBridge(value); }

    /**
     * The captured value goes first and the Query second; swapping them changes the call.
     */
    @Override public Object apply(Object o) {
        return Query.join(value, (Query) o);
    }
}
