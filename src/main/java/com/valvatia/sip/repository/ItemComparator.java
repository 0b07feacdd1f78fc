package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Capture;

import java.util.Comparator;

/**
 * Orders captures newest first: by date, then the later row of the same second; both items must
 * be Capture instances or the cast fails.
 */
public final class ItemComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        int byDate = kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((Capture) b).getDate(), (Comparable) ((Capture) a).getDate());
        return byDate != 0 ? byDate : kotlin.comparisons.ComparisonsKt.compareValues(((Capture) b).getId(), ((Capture) a).getId());
    }
}
