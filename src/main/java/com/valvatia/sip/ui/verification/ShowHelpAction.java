/*
 * Kotlin zero-argument callback that calls onRetry() on the activity's presenter each time it is
 * invoked, fetching the presenter through getPresenter() on every call.
 */
package com.valvatia.sip.ui.verification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowHelpAction extends Lambda<Unit> implements Function0<Unit> {
   final VerificationActivity activity;

   public final void perform() {
      this.activity.getPresenter().onRetry();
   }

   @Override
   public Unit invoke() {
      this.perform();
      return Unit.INSTANCE;
   }

   ShowHelpAction(VerificationActivity activity) {
      super(0);
      this.activity = activity;
   }
}
