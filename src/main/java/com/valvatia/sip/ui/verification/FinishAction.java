/*
 * Kotlin zero-argument callback that calls finish() on the given verification activity when
 * invoked; it behaves the same as CloseAction, and invoke() returns Unit after perform().
 */
package com.valvatia.sip.ui.verification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FinishAction extends Lambda<Unit> implements Function0<Unit> {
   final VerificationActivity activity;

   public final void perform() {
      this.activity.finish();
   }

   @Override
   public Unit invoke() {
      this.perform();
      return Unit.INSTANCE;
   }

   FinishAction(VerificationActivity activity) {
      super(0);
      this.activity = activity;
   }
}
