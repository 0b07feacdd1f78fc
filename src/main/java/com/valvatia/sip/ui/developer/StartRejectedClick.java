/*
 * Debounced listener on the scan-rejected button, set by DeveloperActivity_ViewBinding; a click
 * calls startRejected, which reopens the last rejected verification or reports that none exists.
 */
package com.valvatia.sip.ui.developer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StartRejectedClick extends DebouncingOnClickListener {
   final DeveloperActivity_ViewBinding binding;
   final DeveloperActivity activity;

   @Override
   public void doClick(View view) {
      this.activity.startRejected();
   }

   StartRejectedClick(DeveloperActivity_ViewBinding binding, DeveloperActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }
}
