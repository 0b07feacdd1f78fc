/*
 * Narrows the adapter's countries by a typed constraint and pushes the result back into the
 * adapter. Filtering always starts from allItems, so narrowing then widening the text works. A
 * null or empty constraint yields every country.
 */
package com.valvatia.sip.ui.phonenumber

import android.widget.Filter
import com.valvatia.sip.data.model.Country

class CountryCodeFilter(private val adapter: CountryCodeAdapter) : Filter() {
    override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
        val results = FilterResults()
        if (constraint.isNullOrEmpty()) {
            results.values = adapter.allItems
            results.count = adapter.allItems.size
        } else {
            val filtered = adapter.allItems.filter {
                // Matches a case-insensitive name substring or a dial code containing a plus
                // before the text, e.g. "ger" matches a name containing "GER", "44" matches "+44".
                it.name.toUpperCase().contains(constraint.toString().toUpperCase()) || it.dialCode.contains("+$constraint")
            }
            results.values = filtered
            results.count = filtered.size
        }
        return results
    }

    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        if (results.count == 0) {
            adapter.notifyDataSetChanged()
        } else {
            // The unchecked cast holds because performFiltering always stores a List<Country>.
            adapter.displayedItems = results.values as List<Country>
            adapter.notifyDataSetChanged()
        }
    }
}
