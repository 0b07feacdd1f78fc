/*
 * Debounced listener on the resolve-SR button, set by DeveloperActivity_ViewBinding; a click calls
 * resolveSR, which has DeveloperPresenter resolve its test scope request.
 */
package com.valvatia.sip.ui.developer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResolveSrClick extends DebouncingOnClickListener {
   final DeveloperActivity_ViewBinding binding;
   final DeveloperActivity activity;

   @Override
   public void doClick(View view) {
      this.activity.resolveSR();
   }

   ResolveSrClick(DeveloperActivity_ViewBinding binding, DeveloperActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }
}
