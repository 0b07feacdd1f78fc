/*
 * Debounced click listener that DeveloperActivity_ViewBinding attaches to the address-capture
 * button; each accepted click calls the activity's onAddressCaptureClicked, which opens address
 * verification.
 */
package com.valvatia.sip.ui.developer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressCaptureClick extends DebouncingOnClickListener {
   final DeveloperActivity_ViewBinding binding;
   final DeveloperActivity activity;

   @Override
   public void doClick(View view) {
      this.activity.onAddressCaptureClicked();
   }

   AddressCaptureClick(DeveloperActivity_ViewBinding binding, DeveloperActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }
}
