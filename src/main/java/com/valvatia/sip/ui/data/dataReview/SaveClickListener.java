/*
 * On each scroll the activity turns scrollY into one alpha value: the gradient takes it as an int,
 * and the close icon takes it as a float after dividing by 255.
 */
package com.valvatia.sip.ui.data.dataReview;

import android.view.View;
import android.widget.ImageView;

import com.valvatia.sip.res.R;

/**
 * Fades the toolbar gradient and its close button in as the review scrolls down.
 */
final class SaveClickListener implements View.OnScrollChangeListener {
   final DataReviewActivity activity;

   @Override
   public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      int alpha = this.activity.scaleToAlpha(scrollY);
      this.activity.gradient.setAlpha(alpha);
      ((ImageView) this.activity.findViewById(R.id.image_close_appbar)).setAlpha(alpha / 255f);
   }

   SaveClickListener(DataReviewActivity activity) {
      this.activity = activity;
   }
}
