package app.bridge;

import app.Function;
import app.Record;

/**
 * Function that passes the captured function, the captured value and each
 * {@link Record} to {@link Query#bindPair}.
 */
final class QueryPairBridge implements Function {

    private final Function f;
    private final Object     b;

    private QueryPairBridge(Function f, Object b) {
        this.f = f;
        this.b = b;
    }

    public static Function of(Function f, Object b) {
        return new QueryPairBridge(f, b);
    }

    /**
     * f and b are fixed at construction; only the Record varies, and any other input type throws
     * ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return Query.bindPair(f, b, (Record) o);
    }
}
