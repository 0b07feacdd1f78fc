/*
 * A Kotlin no-argument callback bound to one activity: invoking it calls that activity's
 * finishWithResult and returns Unit.
 */
package com.valvatia.sip.ui.data.dataReview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The verifying view was closed: the review is done, and ends with its result.
 */
final class FrontImageClickListener implements Function0<Unit> {
   final DataReviewActivity activity;

   @Override
   public Unit invoke() {
      this.activity.finishWithResult();
      return Unit.INSTANCE;
   }

   FrontImageClickListener(DataReviewActivity activity) {
      this.activity = activity;
   }
}
