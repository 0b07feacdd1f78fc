/*
 * Forwards a back-button click to the create-pin screen's back handling; the debouncing base class
 * drops clicks that arrive in quick succession.
 */
package com.valvatia.sip.ui.createpin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  private final CreatePinActivity activity;
  private final CreatePinActivity_ViewBinding binding;

  BackClickListener(CreatePinActivity_ViewBinding binding, CreatePinActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onBackClicked();
  }
}
