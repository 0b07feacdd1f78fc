/*
 * Adapts a binder callback stub to a result holder: each Status delivered through g is handed
 * straight to the wrapped holder's a method.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

@com.google.android.gms.common.annotation.a_2
public class t extends i_2.Stub {
   @com.google.android.gms.common.annotation.a_2
   private final d_2.ResultHolder<Status> b;

   @com.google.android.gms.common.annotation.a_2
   public t(d_2.ResultHolder<Status> resultholder) {
      this.b = resultholder;
   }

   @Override
   @com.google.android.gms.common.annotation.a_2
   public void g(Status status) {
      this.b.a(status);
   }
}
