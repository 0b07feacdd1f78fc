/*
 * Orders items by the natural String order of their country names through Kotlin's compareValues,
 * which ranks a null name before any non-null one; both arguments are cast to Country whatever T
 * is.
 */
package com.valvatia.sip.ui.scanflow.country;

import com.valvatia.sip.data.model.Country;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CountryComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T a, T b) {
    return ComparisonsKt.compareValues((Comparable) ((Country) a).getName(), (Comparable) ((Country) b).getName());
  }
}
