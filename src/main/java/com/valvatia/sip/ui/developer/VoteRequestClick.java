/*
 * Debounced listener on the vote-request button, set by DeveloperActivity_ViewBinding; a click
 * calls onVoteRequestClicked, which starts a scope request built from the name vote.
 */
package com.valvatia.sip.ui.developer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoteRequestClick extends DebouncingOnClickListener {
   final DeveloperActivity_ViewBinding binding;
   final DeveloperActivity activity;

   @Override
   public void doClick(View view) {
      this.activity.onVoteRequestClicked();
   }

   VoteRequestClick(DeveloperActivity_ViewBinding binding, DeveloperActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }
}
