/*
 * Per-activity helper exposing a Void task tied to Google Play services becoming available. b
 * attaches to the activity's lifecycle fragment under "GmsAvailabilityHelper" and reuses an
 * existing helper when one exists. f reads an error code through e.d: a code of 0 completes the
 * task, and a nonzero code on a pending task is raised through b. A reported error fails the task
 * with a status-based exception, and destroying the host cancels it.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.CancellationException;

public class wa extends db {
   private c.g.a.a.j.m_2<Void> f = new c.g.a.a.j.m_2<>();

   private wa(k_2 fragment) {
      super(fragment);
      // Registering under this key lets later b calls for the same activity find this instance.
      this.a.a("GmsAvailabilityHelper", this);
   }

   public static wa b(Activity activity) {
      k_2 fragment = LifecycleCallback.a(activity);
      wa helper = fragment.a("GmsAvailabilityHelper", wa.class);
      if(helper != null) {
         // A finished task cannot be completed again, so a fresh source replaces it before the
         // helper is handed back.
         if(helper.f.a().d()) {
            helper.f = new c.g.a.a.j.m_2<>();
         }
         return helper;
      }
      return new wa(fragment);
   }

   @Override
   protected final void a(ConnectionResult connectionresult, int requestCode) {
      // Wraps the error code, message and resolution in a Status and fails the task with the
      // exception built from it.
      this.f.a(com.google.android.gms.common.internal.c_2.a(new Status(connectionresult.getErrorCode(), connectionresult.getErrorMessage(), connectionresult.getResolution())));
   }

   @Override
   protected final void f() {
      int errorCode = e.d(this.a.c());
      if(errorCode == 0) {
         this.f.a((Void)null);
      } else if(!this.f.a().d()) {
         this.b(new ConnectionResult(errorCode, null), 0);
      }

   }

   public final c.g.a.a.j.l_2<Void> h() {
      return this.f.a();
   }

   @Override
   public void b() {
      super.b();
      // After base teardown, a still-pending task is failed with a CancellationException.
      this.f.b(new CancellationException("Host activity was destroyed before Google Play services could be made available."));
   }
}
