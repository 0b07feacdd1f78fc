/*
 * Stores the entered first pin in the presenter and switches to the confirmation page; onChanged
 * does nothing here, so intermediate edits are ignored.
 */
package com.valvatia.sip.ui.createpin;

import com.valvatia.sip.ui.widget.PinView;

class FirstPinWatcher implements PinView.PinViewWatcher {
  private final CreatePinActivity activity;

  FirstPinWatcher(CreatePinActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onValueEntered(String newValue) {
    activity.presenter.setPin(newValue);
    activity.viewPager.setCurrentItem(1);
  }

  @Override
  public void onChanged() {

  }
}
