/*
 * Click handler for one country row that passes its stored country to the given callback; the
 * holder and the selected flag are kept, but the click does not use them.
 */
package com.valvatia.sip.ui.phonenumber;

import android.view.View;

import com.valvatia.sip.data.model.Country;

import kotlin.jvm.functions.Function1;

final class CountryItemClickListener implements View.OnClickListener {
    final CountryCodeAdapter.CountryCodeViewHolder holder;
    final boolean selected;
    final Country countryPrefixInfo;
    final Function1 callback;

    @Override
    public final void onClick(View it) {
        // The callback's return value is discarded.
        this.callback.invoke(this.countryPrefixInfo);
    }

    CountryItemClickListener(CountryCodeAdapter.CountryCodeViewHolder holder, boolean selected, Country countryPrefixInfo, Function1 callback) {
        this.holder = holder;
        this.selected = selected;
        this.countryPrefixInfo = countryPrefixInfo;
        this.callback = callback;
    }
}
