/*
 * Kotlin zero-argument callback whose only effect is to call resetCaptureState() on the activity's
 * presenter; it behaves identically to ResendCodeAction.
 */
package com.valvatia.sip.ui.verification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SubmitCodeAction extends Lambda<Unit> implements Function0<Unit> {
   final VerificationActivity activity;

   public final void perform() {
      this.activity.getPresenter().resetCaptureState();
   }

   @Override
   public Unit invoke() {
      this.perform();
      return Unit.INSTANCE;
   }

   SubmitCodeAction(VerificationActivity activity) {
      super(0);
      this.activity = activity;
   }
}
