/*
 * Runnable that DelayedRetryAction posts; when it runs, it hides the loading indicator on that
 * action's activity.
 */
package com.valvatia.sip.ui.verification;

final class RetryRunnable implements Runnable {
   final DelayedRetryAction owner;

   @Override
   public final void run() {
      this.owner.activity.hideLoading();
   }

   RetryRunnable(DelayedRetryAction owner) {
      this.owner = owner;
   }
}
