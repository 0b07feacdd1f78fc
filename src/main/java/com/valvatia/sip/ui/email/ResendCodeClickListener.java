/*
 * Connects the resend control of the e-mail verification screen to its activity: each tap that the
 * debouncing base lets through calls onResendCodeClicked on the activity given at construction.
 */
package com.valvatia.sip.ui.email;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps on the resend control; the debouncing base drops clicks that arrive while one is
 * being handled.
 */
class ResendCodeClickListener extends DebouncingOnClickListener {
  final VerifyEmailActivity_ViewBinding binding;
  final VerifyEmailActivity activity;

  ResendCodeClickListener(VerifyEmailActivity_ViewBinding binding, VerifyEmailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The tapped view is not read; the activity alone decides what a resend does.
    activity.onResendCodeClicked();
  }
}
