/*
 * Pairs a p operation with a y operation over any client type. Both are public final fields and
 * are declared non-null.
 */
package com.google.android.gms.common.api.internal;

import android.support.annotation.NonNull;

public final class ya {
   public final p<com.google.android.gms.common.api.a_2.AnyClient, ?> a;
   public final y<com.google.android.gms.common.api.a_2.AnyClient, ?> b;

   public ya(@NonNull p<com.google.android.gms.common.api.a_2.AnyClient, ?> registermethod, @NonNull y<com.google.android.gms.common.api.a_2.AnyClient, ?> registerlistenermethod) {
      this.a = registermethod;
      this.b = registerlistenermethod;
   }
}
