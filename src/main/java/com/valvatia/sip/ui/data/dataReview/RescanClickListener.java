/*
 * A tap on whichever view holds this listener calls the activity's closeScreen; the view passed in
 * is ignored.
 */
package com.valvatia.sip.ui.data.dataReview;

import android.view.View;

/**
 * Closes the review from the toolbar's close button, with no result.
 */
final class RescanClickListener implements View.OnClickListener {
   final DataReviewActivity activity;

   @Override
   public final void onClick(View v) {
      this.activity.closeScreen();
   }

   RescanClickListener(DataReviewActivity activity) {
      this.activity = activity;
   }
}
