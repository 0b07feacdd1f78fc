/*
 * Adapts a Kotlin no-argument function to a view click listener: every tap invokes the stored
 * callback and drops its Unit result, and the tapped view is not used.
 */
package com.valvatia.sip.ui.data.dataReview;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the presenter's callback when confirm is tapped as "not accurate".
 */
final class ChangeDocTypeClickListener implements View.OnClickListener {
   final DataReviewActivity activity;
   final Function0<Unit> callback;

   @Override
   public final void onClick(View v) {
      this.callback.invoke();
   }

   ChangeDocTypeClickListener(DataReviewActivity activity, Function0<Unit> callback) {
      this.activity = activity;
      this.callback = callback;
   }
}
