package app.bridge;

import java.util.Iterator;

/**
 * Iterable that hands out the wrapped iterator itself on every call,
 * after passing it to {@link ElementOps#markIterated(Iterator)}.
 */
final class MarkedIteratorIterable implements Iterable {

    private final Iterator backing;

    private MarkedIteratorIterable(Iterator backing) { this.backing = backing; }

    public static Iterable of(Iterator backing) {
        return new MarkedIteratorIterable(backing);
    }

    /**
     * Each call marks and returns the same iterator, so all calls together see each element only
     * once.
     */
    @Override public Iterator iterator() {
        Iterator b = backing;
        ElementOps.markIterated(b);
        return b;
    }
}
