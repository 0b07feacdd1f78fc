/*
 * Debounced listener on the button bound as buttonDatabase; a click calls seeVerifications, which
 * shows the verifications the repository returns in a dialog.
 */
package com.valvatia.sip.ui.developer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SeeVerificationsClick extends DebouncingOnClickListener {
   final DeveloperActivity_ViewBinding binding;
   final DeveloperActivity activity;

   @Override
   public void doClick(View view) {
      this.activity.seeVerifications();
   }

   SeeVerificationsClick(DeveloperActivity_ViewBinding binding, DeveloperActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }
}
