/*
 * Wraps the database helper's hasData check as a Callable, so the check runs only when call is
 * invoked.
 */
package com.valvatia.sip.repository;

import java.util.concurrent.Callable;

final class BooleanCall<V> implements Callable {
    final CivicRepository repository;

    @Override
    public Object call() {
        // Boxes the primitive result because Callable.call returns an Object.
        return Boolean.valueOf(this.callBoolean());
    }

    public final boolean callBoolean() {
        return this.repository.getDbHelper().hasData();
    }

    BooleanCall(CivicRepository repository) {
        this.repository = repository;
    }
}
