/*
 * Watches the pin field for VerifyEmailActivity: any change hides the pin error, while a completed
 * entry does nothing here, so submission waits for the button.
 */
package com.valvatia.sip.ui.email;

import com.valvatia.sip.ui.widget.PinView;

class PinWatcher implements PinView.PinViewWatcher {
  final VerifyEmailActivity activity;

  PinWatcher(VerifyEmailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onValueEntered(String value) {
  }

  @Override
  public void onChanged() {
    activity.hidePinError();
  }
}
