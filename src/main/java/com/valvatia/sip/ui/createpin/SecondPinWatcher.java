/*
 * Sends the entered confirmation pin to the presenter for comparison, and hides the mismatch
 * message as soon as the user edits the pin again.
 */
package com.valvatia.sip.ui.createpin;

import android.view.View;

import com.valvatia.sip.ui.widget.PinView;

class SecondPinWatcher implements PinView.PinViewWatcher {
  private final CreatePinActivity activity;

  SecondPinWatcher(CreatePinActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onValueEntered(String newValue) {
    activity.presenter.confirmPin(newValue);
  }

  @Override
  public void onChanged() {
    activity.mTextViewPinsDontMatch.setVisibility(View.GONE);
  }
}
