/*
 * Forwards taps on the change-number control to the activity's onChangePNClicked handler, with
 * repeat taps filtered by the ButterKnife debouncing base class; the listener holds the binding
 * and the activity it was built with.
 */
package com.valvatia.sip.ui.phonenumber;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePhoneNumberClickListener extends DebouncingOnClickListener {
  final VerifyPhoneNumberActivity_ViewBinding binding;
  final VerifyPhoneNumberActivity activity;

  ChangePhoneNumberClickListener(VerifyPhoneNumberActivity_ViewBinding binding,
      VerifyPhoneNumberActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The tapped view is ignored; every tap reaches the same activity handler.
    activity.onChangePNClicked();
  }
}
