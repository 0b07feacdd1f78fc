/*
 * Contract for a connection manager. It can connect with or without a time limit and report a
 * ConnectionResult overall or per API. It can also disconnect, dump its state to a writer, and
 * accept API method calls through two generic entry points that return the call object they
 * receive. The remaining boolean and void members a, b, c and d are left to implementations.
 */
package com.google.android.gms.common.api.internal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

public interface ua {
   ConnectionResult a(long time, TimeUnit unit);

   void connect();

   @Nullable
   ConnectionResult a(@NonNull com.google.android.gms.common.api.a_2<?> api);

   ConnectionResult d();

   boolean a();

   boolean a(s target);

   void b();

   void disconnect();

   boolean isConnected();

   void a(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

   <A extends com.google.android.gms.common.api.a_2.AnyClient, T extends d_2.ApiMethodImpl<? extends com.google.android.gms.common.api.s, A>> T a(@NonNull T apimethodimpl);

   <A extends com.google.android.gms.common.api.a_2.AnyClient, R extends com.google.android.gms.common.api.s, T extends d_2.ApiMethodImpl<R, A>> T b(@NonNull T apimethodimpl);

   void c();
}
