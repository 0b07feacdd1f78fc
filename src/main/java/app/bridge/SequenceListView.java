/*
 * Stores only the owning Sequence and forwards get, size and iterator to it; add and set keep
 * AbstractList's defaults, which throw UnsupportedOperationException.
 */
package app.bridge;

import java.util.AbstractList;
import java.util.Iterator;

/**
 * Read-only {@link java.util.List} view backed by a {@link Sequence}.
 */
class SequenceListView extends AbstractList {

    final Sequence owner;

    SequenceListView(Sequence owner) {
        super();
        this.owner = owner;
    }

    @Override public Object get(int i) {
        return owner.do_get(i);
    }

    @Override public Iterator iterator() {
        return owner.iterator();
    }

    @Override public int size() {
        return owner.do_size();
    }
}
