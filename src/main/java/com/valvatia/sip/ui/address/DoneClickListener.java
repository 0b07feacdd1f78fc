/*
 * Click listener that the view binding puts on the loading button; each debounced click calls the
 * activity's onDoneClicked, which submits only on the first page.
 */
package com.valvatia.sip.ui.address;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DoneClickListener extends DebouncingOnClickListener {
  final VerifyAddressActivity_ViewBinding binding;
  final VerifyAddressActivity activity;

  DoneClickListener(VerifyAddressActivity_ViewBinding binding, VerifyAddressActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onDoneClicked();
  }
}
