/*
 * On each click, opens a CountryCodeDialog over the activity with the presenter's sorted country
 * list, passing the activity as both of the first two arguments, and then logs an analytics event
 * named by a string resource. The dialog is shown before the event is logged.
 */
package com.valvatia.sip.ui.scanflow.country;

import android.view.View;

import com.valvatia.sip.app.R;
import com.valvatia.sip.ui.phonenumber.CountryCodeDialog;
import com.valvatia.sip.util.Analytics;

final class CountryPickerClickListener implements View.OnClickListener {
  final ChooseCountryActivity activity;

  @Override
  public final void onClick(View it) {
    new CountryCodeDialog(activity, activity, activity.getPresenter().getSortedCountries(), true)
        .show();
    Analytics.Companion.logEvent(activity.getString(R.string.btn_doc_scan_choose_country));
  }

  CountryPickerClickListener(ChooseCountryActivity activity) {
    this.activity = activity;
  }
}
