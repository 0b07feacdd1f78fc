/*
 * Orders items by name with compareValues, where null names sort first; items that are not
 * Country.Document throw ClassCastException.
 */
package com.valvatia.sip.ui.scanflow.type;

import com.valvatia.sip.data.model.Country;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DocumentComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((Country.Document) a).getName(), ((Country.Document) b).getName());
    }

}
