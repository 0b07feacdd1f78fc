/*
 * Debounced listener for the clean-verifications button, attached by
 * DeveloperActivity_ViewBinding; a click calls the activity's cleanVerifications, which hands the
 * work to DeveloperPresenter.
 */
package com.valvatia.sip.ui.developer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CleanVerificationsClick extends DebouncingOnClickListener {
   final DeveloperActivity_ViewBinding binding;
   final DeveloperActivity activity;

   @Override
   public void doClick(View view) {
      this.activity.cleanVerifications();
   }

   CleanVerificationsClick(DeveloperActivity_ViewBinding binding, DeveloperActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }
}
