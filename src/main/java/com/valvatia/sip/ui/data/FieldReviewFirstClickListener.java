/*
 * Forwards every click to FieldTextViewReview.handleFirstClick with the review given at
 * construction; the clicked view is ignored.
 */
package com.valvatia.sip.ui.data;

import android.view.View;

final class FieldReviewFirstClickListener implements View.OnClickListener {
  final FieldTextViewReview review;

  @Override
  public final void onClick(View v) {
    FieldTextViewReview.handleFirstClick(this.review);
  }

  FieldReviewFirstClickListener(FieldTextViewReview review) {
    this.review = review;
  }
}
