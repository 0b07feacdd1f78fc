/*
 * Click listener that the view binding puts on the street autocomplete field; each debounced click
 * calls the activity's onAddressClickced scroll handler.
 */
package com.valvatia.sip.ui.address;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressClickListener extends DebouncingOnClickListener {
  final VerifyAddressActivity_ViewBinding binding;
  final VerifyAddressActivity activity;

  AddressClickListener(VerifyAddressActivity_ViewBinding binding, VerifyAddressActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onAddressClickced();
  }
}
