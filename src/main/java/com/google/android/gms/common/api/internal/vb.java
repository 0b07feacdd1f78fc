/*
 * Brings a lifecycle callback up to the stage its ub holder has already reached, calling each step
 * in order.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

final class vb implements Runnable {
   private final LifecycleCallback a;
   private final ub c;
   private final String b;

   vb(ub holder, LifecycleCallback callback, String key) {
      this.c = holder;
      this.a = callback;
      this.b = key;
   }

   // Replays on the callback every lifecycle step the holder has already reached.
   @Override
   public final void run() {
      // A stage above zero triggers a(bundle), with the bundle saved under this callback's key, or
      // null when the holder has no saved state.
      if(this.c.c > 0) {
         LifecycleCallback callback = this.a;
         Bundle bundle;
         if(this.c.d != null) {
            bundle = this.c.d.getBundle(this.b);
         } else {
            bundle = null;
         }

         callback.a(bundle);
      }

      // Stages add up: a holder at stage 4 gets a(bundle), d, c and e in that order, but not b.
      if(this.c.c >= 2) {
         this.a.d();
      }

      if(this.c.c >= 3) {
         this.a.c();
      }

      if(this.c.c >= 4) {
         this.a.e();
      }

      if(this.c.c >= 5) {
         this.a.b();
      }

   }
}
