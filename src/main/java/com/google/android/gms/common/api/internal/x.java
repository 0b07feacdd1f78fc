/*
 * Completes task sources from a Status: a success status sets the result, and any other status
 * sets a b_2 exception wrapping it. The Void overload passes a null result. The deprecated a maps
 * a Boolean task through Oa.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

@com.google.android.gms.common.annotation.a_2
public class x {
   @com.google.android.gms.common.annotation.a_2
   public static void a(Status status, c.g.a.a.j.m_2<Void> source) {
      a(status, null, source);
   }

   @com.google.android.gms.common.annotation.a_2
   public static <TResult> void a(Status status, TResult result, c.g.a.a.j.m_2<TResult> source) {
      if(status.isSuccess()) {
         source.a(result);
      } else {
         source.a(new com.google.android.gms.common.api.b_2(status));
      }
   }

   @Deprecated
   @com.google.android.gms.common.annotation.a_2
   public static c.g.a.a.j.l_2<Void> a(c.g.a.a.j.l_2<Boolean> task) {
      return task.a(new Oa());
   }
}
