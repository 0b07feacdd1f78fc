/*
 * Click handler that passes each debounced click to the developer activity's stubUserReview; the
 * clicked view and the stored binding play no part.
 */
package com.valvatia.sip.ui.developer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StubUserReviewClickListener extends DebouncingOnClickListener {
  final DeveloperActivity_ViewBinding binding;
  final DeveloperActivity activity;

  StubUserReviewClickListener(DeveloperActivity_ViewBinding binding, DeveloperActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.stubUserReview();
  }
}
