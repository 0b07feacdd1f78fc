/*
 * Base for an operation bound to a listener key that is fixed at construction and returned by a().
 * Subclasses run it against a client and complete a Boolean task source.
 */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

@com.google.android.gms.common.annotation.a_2
public abstract class y<A extends com.google.android.gms.common.api.a_2.AnyClient, L> {
   @com.google.android.gms.common.annotation.a_2
   protected y(l_2.ListenerKey<L> listenerkey) {
      this.a = listenerkey;
   }

   @com.google.android.gms.common.annotation.a_2
   protected abstract void a(A anyclient, c.g.a.a.j.m_2<Boolean> source) throws RemoteException;

   @com.google.android.gms.common.annotation.a_2
   public l_2.ListenerKey<L> a() {
      return this.a;
   }

   private final l_2.ListenerKey<L> a;
}
