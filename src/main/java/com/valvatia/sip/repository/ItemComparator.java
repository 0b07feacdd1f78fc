package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Capture;

import java.util.Comparator;

/**
 * Orders captures by sort key; both items must be Capture instances or the cast fails.
 */
public final class ItemComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((Capture) a).getDate(), (Comparable) ((Capture) b).getDate());
    }
}
