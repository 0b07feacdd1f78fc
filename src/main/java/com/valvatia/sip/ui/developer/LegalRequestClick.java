/*
 * Debounced listener on the legal-request button, set by DeveloperActivity_ViewBinding; a click
 * calls onLegalRequestClicked, which starts a scope request built from the name legal.
 */
package com.valvatia.sip.ui.developer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LegalRequestClick extends DebouncingOnClickListener {
   final DeveloperActivity_ViewBinding binding;
   final DeveloperActivity activity;

   @Override
   public void doClick(View view) {
      this.activity.onLegalRequestClicked();
   }

   LegalRequestClick(DeveloperActivity_ViewBinding binding, DeveloperActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }
}
