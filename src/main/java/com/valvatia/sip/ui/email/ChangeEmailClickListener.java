/*
 * Connects the e-mail screen's view binding to its activity: for each tap the debouncing base
 * accepts, its onClick calls doClick, which always calls onChangeEmailClicked on the activity
 * given at construction.
 */
package com.valvatia.sip.ui.email;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps on the change-e-mail control; the debouncing base drops clicks that arrive while one is
 * being handled.
 */
class ChangeEmailClickListener extends DebouncingOnClickListener {
  final VerifyEmailActivity_ViewBinding binding;
  final VerifyEmailActivity activity;

  ChangeEmailClickListener(VerifyEmailActivity_ViewBinding binding, VerifyEmailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onChangeEmailClicked();
  }
}
