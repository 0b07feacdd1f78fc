/*
 * Kotlin zero-argument callback that, when invoked, asks the activity's presenter to reset its
 * capture state through resetCaptureState(); it does exactly what SubmitCodeAction does.
 */
package com.valvatia.sip.ui.verification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResendCodeAction extends Lambda<Unit> implements Function0<Unit> {
   final VerificationActivity activity;

   public final void perform() {
      this.activity.getPresenter().resetCaptureState();
   }

   @Override
   public Unit invoke() {
      this.perform();
      return Unit.INSTANCE;
   }

   ResendCodeAction(VerificationActivity activity) {
      super(0);
      this.activity = activity;
   }
}
