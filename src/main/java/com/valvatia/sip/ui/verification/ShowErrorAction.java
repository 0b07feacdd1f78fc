/*
 * Kotlin zero-argument callback that forwards to onManualNotify() on the activity's presenter when
 * invoked; it looks the presenter up through getPresenter() at call time, not at construction.
 */
package com.valvatia.sip.ui.verification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowErrorAction extends Lambda<Unit> implements Function0<Unit> {
   final VerificationActivity activity;

   public final void perform() {
      this.activity.getPresenter().onManualNotify();
   }

   @Override
   public Unit invoke() {
      this.perform();
      return Unit.INSTANCE;
   }

   ShowErrorAction(VerificationActivity activity) {
      super(0);
      this.activity = activity;
   }
}
