/*
 * Debounced listener on the new-scan button, set by DeveloperActivity_ViewBinding; a click calls
 * newDocumentScan, which opens country selection for a new identity document flow.
 */
package com.valvatia.sip.ui.developer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewDocumentScanClick extends DebouncingOnClickListener {
   final DeveloperActivity_ViewBinding binding;
   final DeveloperActivity activity;

   @Override
   public void doClick(View view) {
      this.activity.newDocumentScan();
   }

   NewDocumentScanClick(DeveloperActivity_ViewBinding binding, DeveloperActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }
}
