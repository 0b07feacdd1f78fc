/*
 * Kotlin zero-argument callback that, when invoked, schedules a RetryRunnable to hide the
 * activity's loading indicator four seconds later.
 */
package com.valvatia.sip.ui.verification;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DelayedRetryAction extends Lambda<Unit> implements Function0<Unit> {
   final VerificationActivity activity;
   final String message;

   /**
    * new Handler() binds to the calling thread's Looper, so invoke() must run on a thread that has
    * one, such as the main thread; the delay is 4000 ms.
    */
   public final void perform() {
      (new Handler()).postDelayed((Runnable)(new RetryRunnable(this)), 4000L);
   }

   @Override
   public Unit invoke() {
      this.perform();
      return Unit.INSTANCE;
   }

   DelayedRetryAction(VerificationActivity activity, String message) {
      super(0);
      this.activity = activity;
      this.message = message;
   }
}
