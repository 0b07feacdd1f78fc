/*
 * Describes one call to run against a connected client, whose outcome completes a task source.
 * Instances come from the Builder. It requires an execute action and takes an optional Feature
 * array and a flag that defaults to true, then passes itself with the features and flag to Na. Na
 * reaches this class through the package-private constructor. The features are read through c()
 * and the flag through b().
 */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.google.android.gms.common.Feature;

@com.google.android.gms.common.annotation.a_2
public abstract class w<A extends com.google.android.gms.common.api.a_2.AnyClient, ResultT> {
   /**
    * Features given at build time. They are null from the deprecated constructor or when the
    * Builder never received any, and c() returns the array as stored.
    */
   private final Feature[] a;

   @Deprecated
   @com.google.android.gms.common.annotation.a_2
   public w() {
      // The deprecated path sets the flag to false, unlike the Builder, whose default is true.
      this.a = null;
      this.b = false;
   }

   @com.google.android.gms.common.annotation.a_2
   public static <A extends com.google.android.gms.common.api.a_2.AnyClient, ResultT> Builder<A, ResultT> a() {
      return new Builder<>();
   }

   @com.google.android.gms.common.annotation.a_2
   protected abstract void a(A anyclient, c.g.a.a.j.m_2<ResultT> source) throws RemoteException;

   @com.google.android.gms.common.annotation.a_2
   public boolean b() {
      return this.b;
   }

   @Nullable
   public final Feature[] c() {
      return this.a;
   }

   private final boolean b;

   @com.google.android.gms.common.annotation.a_2
   w(Feature[] afeature, boolean flag) {
      this.a = afeature;
      this.b = flag;
   }

   @com.google.android.gms.common.annotation.a_2
   public static class Builder<A extends com.google.android.gms.common.api.a_2.AnyClient, ResultT> {
      private boolean b = true;
      /**
       * Package-visible execute action. Building with a() is refused while it is still null.
       */
      r<A, c.g.a.a.j.m_2<ResultT>> a;
      private Feature[] c;

      private Builder() {
      }

      @Deprecated
      @com.google.android.gms.common.annotation.a_2
      public Builder<A, ResultT> a(com.google.android.gms.common.util.d_2<A, c.g.a.a.j.m_2<ResultT>> consumer) {
         // Adapts the deprecated two-argument consumer into the execute action by forwarding both
         // arguments unchanged.
         this.a = (anyclient, source) -> consumer.accept(anyclient, source);
         return this;
      }

      @com.google.android.gms.common.annotation.a_2
      public Builder<A, ResultT> a(r<A, c.g.a.a.j.m_2<ResultT>> execute) {
         this.a = execute;
         return this;
      }

      @com.google.android.gms.common.annotation.a_2
      public w<A, ResultT> a() {
         // Fails with "execute parameter required" when no action was set, while features and flag
         // may keep their defaults of null and true.
         com.google.android.gms.common.internal.B.a(this.a != null, "execute parameter required");
         return new Na(this, this.c, this.b);
      }

      @com.google.android.gms.common.annotation.a_2
      public Builder<A, ResultT> a(boolean flag) {
         this.b = flag;
         return this;
      }

      @com.google.android.gms.common.annotation.a_2
      public Builder<A, ResultT> a(Feature... afeature) {
         // Stores the varargs array itself, so a call with no arguments leaves an empty array
         // rather than null.
         this.c = afeature;
         return this;
      }
   }
}
