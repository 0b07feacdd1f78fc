/*
 * Feeds a RecyclerView with countries and can narrow them through CountryCodeFilter. The full list
 * stays in allItems and the shown list in displayedItems, which the filter replaces and which both
 * the item count and binding read. Each row shows the name, with its dial code when the
 * constructor flag is set. Taps go through CountryItemClickListener to the supplied callback.
 */
package com.valvatia.sip.ui.phonenumber

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.valvatia.sip.config.R
import com.valvatia.sip.data.model.Country

class CountryCodeAdapter(
    mData: List<Country>,
    private val listener: (Country) -> Unit,
    showDialCode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {

    private val dialCodeEnabled = showDialCode
    internal val allItems = mData
    /**
     * Starts as the same list as allItems; only the filter swaps it.
     */
    internal var displayedItems = mData

    /**
     * A new filter is made per call, each bound to this adapter.
     */
    override fun getFilter(): Filter = CountryCodeFilter(this)

    override fun getItemCount() = displayedItems.size

    /**
     * The position indexes displayedItems, so the filter must swap the list before notifying.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CountryCodeViewHolder).bind(
            displayedItems[position],
            listener,
            dialCodeEnabled
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val messageView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_country_code, parent, false)
        return CountryCodeViewHolder(messageView)
    }

    class CountryCodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertion fails if item_country_code lacks textCountry.
         */
        val countryText: TextView = itemView.findViewById(R.id.textCountry)!!

        fun bind(
            item: Country,
            listener: (Country) -> Unit,
            dialCodeEnabled: Boolean
        ) = with(itemView) {
            countryText.text = if (dialCodeEnabled) item.displayNameWithDialCode else item.displayName
            setOnClickListener(CountryItemClickListener(this@CountryCodeViewHolder, dialCodeEnabled, item, listener))
        }
    }

}
