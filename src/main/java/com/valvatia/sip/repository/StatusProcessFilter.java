package com.valvatia.sip.repository;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import rx.functions.Func1;

final class StatusProcessFilter<T, R> implements Func1 {
    final List statusValues;
    final List processValues;


    /**
     * False only when the status is listed and, if processValues is non-empty, the process is
     * listed too. For example, statuses [X] with no processes: status X gives false.
     */
    public final boolean matches(Map<String, Object> it) {
        return !CollectionsKt.contains((Iterable<?>) this.statusValues, it.get("status")) || !processValues.isEmpty() && !CollectionsKt.contains((Iterable<?>) this.processValues, it.get("process"));
    }

    @Override
    public Object call(Object t) {
        return matches((Map) t);
    }

    StatusProcessFilter(List statusValues, List processValues) {
        this.statusValues = statusValues;
        this.processValues = processValues;
    }
}
