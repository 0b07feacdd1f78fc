/*
 * Pending result typed on Status: when a failure result must be built, b returns the given status
 * itself. It is bound to a Looper or to a client.
 */
package com.google.android.gms.common.api.internal;

import android.os.Looper;

import com.google.android.gms.common.api.Status;

@com.google.android.gms.common.annotation.a_2
public class v extends BasePendingResult {
   @Deprecated
   public v(Looper looper) {
      super(looper);
   }

   public v(com.google.android.gms.common.api.k_2 googleapiclient) {
      super(googleapiclient);
   }

   @Override
   protected com.google.android.gms.common.api.s b(Status status) {
      return status;
   }
}
