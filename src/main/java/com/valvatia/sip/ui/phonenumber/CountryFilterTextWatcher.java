/*
 * Forwards each edit of the dialog's filter field to the country adapter's filter, and shows the
 * clear button only while the field holds text.
 */
package com.valvatia.sip.ui.phonenumber;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CountryFilterTextWatcher implements TextWatcher {

    final CountryCodeDialog dialog;

    CountryFilterTextWatcher(CountryCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text uses GONE, so the button also gives up its layout space.
        dialog.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        dialog.countryAdapter.getFilter().filter(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
