/*
 * Immutable holder of a registration manager, an index and an API object, exposed as public final
 * fields.
 */
package com.google.android.gms.common.api.internal;

public final class xa {
   public final ba a;
   public final int b;
   public final com.google.android.gms.common.api.j_2<?> c;

   public xa(ba registrationmanager, int index, com.google.android.gms.common.api.j_2<?> ggoleapi) {
      this.a = registrationmanager;
      this.b = index;
      this.c = ggoleapi;
   }
}
