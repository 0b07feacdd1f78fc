package app.bridge;

import app.bridge.list.Cursor;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Read-only iterator over a {@link Sequence}, walking its {@link Cursor}
 * from the head. {@code remove()} throws
 * {@link UnsupportedOperationException}.
 */
class SequenceIterator implements Iterator {

    final Sequence owner;
    private Cursor cursor;

    SequenceIterator(Sequence owner) {
        this.owner = owner;
        // The head is captured once here, so a later reassignment of owner.head is not seen.
        this.cursor = owner.head;
    }

    @Override public boolean hasNext() {
        return !cursor.isEmpty();
    }

    @Override public Object next() {
        // This check runs before current(), so an exhausted cursor gives NoSuchElementException as
        // Iterator requires.
        if( cursor.isEmpty() ) throw new NoSuchElementException();
        Object value = cursor.current();
        cursor = cursor.next();
        return value;
    }

    @Override public void remove() {
        throw new UnsupportedOperationException();
    }
}
