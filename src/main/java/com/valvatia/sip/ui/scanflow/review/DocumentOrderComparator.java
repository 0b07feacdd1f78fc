/*
 * Orders ScanDocuments by where their type sits in a given array, so pages sort in the array's
 * order.
 */
package com.valvatia.sip.ui.scanflow.review;

import com.valvatia.sip.data.model.ScanDocument;

import java.util.Comparator;

public final class DocumentOrderComparator<T> implements Comparator<T> {
    final String[] order;

    public DocumentOrderComparator(String[] strArr) {
        this.order = strArr;
    }

    @Override
    public final int compare(T t, T t2) {
        // A type absent from the array gets index -1 and sorts first. With order {A, B}, a B page
        // (1) comes after an A page (0). A T that is not a ScanDocument throws ClassCastException.
        return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(kotlin.collections.ArraysKt.indexOf(this.order, ((ScanDocument) t).getType())), Integer.valueOf(kotlin.collections.ArraysKt.indexOf(this.order, ((ScanDocument) t2).getType())));
    }
}
