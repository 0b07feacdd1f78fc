/*
 * Stateless predicate for RxJava filter steps that keeps the messages whose isComplete() is false;
 * the single INSTANCE serves every caller.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Message;

final class IncompleteFilter<T, R> implements rx.functions.Func1 {
    public static final IncompleteFilter INSTANCE = new IncompleteFilter<>();

    IncompleteFilter() {
    }

    public final boolean isIncomplete(Message it) {
        return !it.isComplete();
    }

    @Override
    public Object call(Object value) {
        return isIncomplete((Message) value);
    }
}
