/*
 * Passes each focus change of the country-code field to the activity as a boolean, true on gaining
 * focus and false on losing it; no debouncing applies.
 */
package com.valvatia.sip.ui.phonenumber;

import android.view.View;

class CountryCodeFocusListener implements View.OnFocusChangeListener {
  final VerifyPhoneNumberActivity_ViewBinding binding;
  final VerifyPhoneNumberActivity activity;

  CountryCodeFocusListener(VerifyPhoneNumberActivity_ViewBinding binding,
      VerifyPhoneNumberActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    // The flag is passed through unchanged, so the activity sees both transitions.
    activity.onEditCountryCode(hasFocus);
  }
}
