/*
 * Forwards every click to FieldTextViewReview.handleSecondClick with the review given at
 * construction; the clicked view is ignored.
 */
package com.valvatia.sip.ui.data;

import android.view.View;

final class FieldReviewSecondClickListener implements View.OnClickListener {
  final FieldTextViewReview review;

  @Override
  public final void onClick(View v) {
    FieldTextViewReview.handleSecondClick(this.review);
  }

  FieldReviewSecondClickListener(FieldTextViewReview review) {
    this.review = review;
  }
}
