/*
 * Each field gets its own instance because the key is fixed at construction. Every state the field
 * reports goes to onFieldStateChanged on the activity's presenter, which is read at call time and
 * so must be injected before any field changes.
 */
package com.valvatia.sip.ui.data.dataReview;

import com.valvatia.sip.ui.data.FieldTextViewReview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands a field's new state (right, wrong or unset) to the presenter under the field's key.
 */
final class RotateFrontClickListener implements Function1<FieldTextViewReview.State, Unit> {
   final DataReviewActivity activity;
   final String key;

   @Override
   public Unit invoke(FieldTextViewReview.State state) {
      this.activity.presenter.onFieldStateChanged(this.key, state);
      return Unit.INSTANCE;
   }

   RotateFrontClickListener(DataReviewActivity activity, String key) {
      this.activity = activity;
      this.key = key;
   }
}
