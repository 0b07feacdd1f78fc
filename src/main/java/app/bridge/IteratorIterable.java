package app.bridge;

import java.util.Iterator;

/**
 * Iterable that hands out the wrapped iterator itself on every call,
 * after passing it to {@link Query#consume}.
 */
final class IteratorIterable implements Iterable {

    private final Iterator it;

    private IteratorIterable(Iterator it) { this.it = it; }

    public static Iterable of(Iterator it) {
        return new IteratorIterable(it);
    }

    /**
     * Every call returns the same iterator, so a second for-each sees only what the first one
     * left.
     */
    @Override public Iterator iterator() {
        Iterator i = it;
        Query.consume(i);
        return i;
    }
}
