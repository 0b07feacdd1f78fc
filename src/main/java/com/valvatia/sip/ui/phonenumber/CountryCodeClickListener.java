/*
 * Forwards taps on the country-code field to the activity's onEditTextCountryCodeClicked handler,
 * with repeat taps filtered by the ButterKnife debouncing base class; the listener holds the
 * binding and the activity.
 */
package com.valvatia.sip.ui.phonenumber;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CountryCodeClickListener extends DebouncingOnClickListener {
  final VerifyPhoneNumberActivity_ViewBinding binding;
  final VerifyPhoneNumberActivity activity;

  CountryCodeClickListener(VerifyPhoneNumberActivity_ViewBinding binding,
      VerifyPhoneNumberActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Tap handling is separate from focus handling, which arrives through the country-code focus
    // listener instead.
    activity.onEditTextCountryCodeClicked();
  }
}
