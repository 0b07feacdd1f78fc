/*
 * Debounced listener on the remove-proof-of-identity button, set by DeveloperActivity_ViewBinding;
 * a click calls removeProofOfIdentity, which delegates to the presenter's removePoi.
 */
package com.valvatia.sip.ui.developer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RemoveIdentityClick extends DebouncingOnClickListener {
   final DeveloperActivity_ViewBinding binding;
   final DeveloperActivity activity;

   @Override
   public void doClick(View view) {
      this.activity.removeProofOfIdentity();
   }

   RemoveIdentityClick(DeveloperActivity_ViewBinding binding, DeveloperActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }
}
