/*
 * Debounced listener for the clear-app-data button, attached by DeveloperActivity_ViewBinding; a
 * click calls onCleanAppDataClicked, which asks for confirmation before wiping data and
 * restarting.
 */
package com.valvatia.sip.ui.developer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CleanAppDataClick extends DebouncingOnClickListener {
   final DeveloperActivity_ViewBinding binding;
   final DeveloperActivity activity;

   @Override
   public void doClick(View view) {
      this.activity.onCleanAppDataClicked();
   }

   CleanAppDataClick(DeveloperActivity_ViewBinding binding, DeveloperActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }
}
