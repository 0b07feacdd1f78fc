/*
 * Debounced listener that the view binding attaches to the check-app button; a click calls
 * DeveloperActivity.checkApp, which runs the SafetyNetChecker attestation and toasts its result.
 */
package com.valvatia.sip.ui.developer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckAppClick extends DebouncingOnClickListener {
   final DeveloperActivity_ViewBinding binding;
   final DeveloperActivity activity;

   @Override
   public void doClick(View view) {
      this.activity.checkApp();
   }

   CheckAppClick(DeveloperActivity_ViewBinding binding, DeveloperActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }
}
