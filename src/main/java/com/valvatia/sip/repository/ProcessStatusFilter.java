/*
 * Rx predicate over a status map: true when the map's status is not in statusValues, or when
 * processValues is non-empty and the map's process is not in it.
 */
package com.valvatia.sip.repository;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import rx.functions.Func1;

final class ProcessStatusFilter<T, R> implements Func1 {
    final List statusValues;
    final List processValues;


    public final boolean matches(Map<String, Object> it) {
        // && binds tighter than ||, so an empty processValues leaves status as the only test.
        return !CollectionsKt.contains((Iterable<?>) this.statusValues, it.get("status")) || !processValues.isEmpty() && !CollectionsKt.contains((Iterable<?>) this.processValues, it.get("process"));
    }

    @Override
    public Object call(Object t) {
        return matches((Map) t);
    }

    ProcessStatusFilter(List statusValues, List processValues) {
        this.statusValues = statusValues;
        this.processValues = processValues;
    }
}
