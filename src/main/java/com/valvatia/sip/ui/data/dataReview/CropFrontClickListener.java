/*
 * A tap on whichever view holds this listener asks the activity to closeScreen; the tapped view
 * itself is ignored.
 */
package com.valvatia.sip.ui.data.dataReview;

import android.view.View;

/**
 * Closes the review from the close button over the document, with no result.
 */
final class CropFrontClickListener implements View.OnClickListener {
   final DataReviewActivity activity;

   @Override
   public final void onClick(View v) {
      this.activity.closeScreen();
   }

   CropFrontClickListener(DataReviewActivity activity) {
      this.activity = activity;
   }
}
