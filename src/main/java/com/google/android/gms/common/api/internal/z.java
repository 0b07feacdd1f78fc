/*
 * Queues runnables to run at an activity's e lifecycle step. z keeps the per-activity zaa only
 * weakly, and a throws once it has been collected. zaa is found or created under
 * "LifecycleObserverOnStop" while locked on the activity, so concurrent callers share one
 * instance.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.support.annotation.MainThread;
import android.support.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class z extends a_2 {
   private final WeakReference<zaa> a;

   public z(Activity activity) {
      this(zaa.c(activity));
   }

   @VisibleForTesting(
      otherwise = 2
   )
   private z(zaa callback) {
      this.a = new WeakReference<>(callback);
   }

   @Override
   public final a_2 a(Runnable runnable) {
      // A null here means the callback was collected, so the runnable is rejected with an
      // exception rather than dropped.
      zaa callback = this.a.get();
      if(callback == null) {
         throw new IllegalStateException("The target activity has already been GC\'d");
      } else {
         callback.a(runnable);
         return this;
      }
   }

   @VisibleForTesting(
      otherwise = 2
   )
   static class zaa extends LifecycleCallback {
      private List<Runnable> b;

      private zaa(k_2 fragment) {
         super(fragment);
         this.b = new ArrayList<>();
         // Registering under this key lets later lookups for the same activity return this
         // instance.
         this.a.a("LifecycleObserverOnStop", this);
      }

      /**
       * Synchronized with the swap in e, so an added runnable lands either in the batch being run
       * or in the next one.
       */
      private final synchronized void a(Runnable runnable) {
         this.b.add(runnable);
      }

      private static zaa c(Activity activity) {
         synchronized(activity) {
            k_2 fragment = LifecycleCallback.a(activity);
            zaa callback = fragment.a("LifecycleObserverOnStop", zaa.class);
            if(callback == null) {
               callback = new zaa(fragment);
            }

            return callback;
         }
      }

      // Takes the queued tasks under the lock and runs them outside it.
      @Override
      @MainThread
      public void e() {
         List<Runnable> tasks;
         synchronized(this) {
            tasks = this.b;
            // Tasks queued while this batch runs go into the new list and wait for the next e.
            this.b = new ArrayList<>();
         }

         for(Runnable runnable : tasks) {
            runnable.run();
         }
      }
   }
}
