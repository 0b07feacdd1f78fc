/*
 * Forwards taps on the resend-code control to the activity's onResendCodeClicked handler, with
 * rapid repeat taps filtered by the ButterKnife debouncing base class.
 */
package com.valvatia.sip.ui.phonenumber;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResendCodeClickListener extends DebouncingOnClickListener {
  final VerifyPhoneNumberActivity_ViewBinding binding;
  final VerifyPhoneNumberActivity activity;

  ResendCodeClickListener(VerifyPhoneNumberActivity_ViewBinding binding,
      VerifyPhoneNumberActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Debouncing here limits how fast repeated resend requests can be issued from one burst of
    // taps.
    activity.onResendCodeClicked();
  }
}
