/*
 * Supplies RemoteDataSource to the injection graph. Every get() builds a new open helper from the
 * context the provider returns at that moment.
 */
package com.valvatia.sip.database;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HttpLogger implements Factory<RemoteDataSource> {
  private final Provider<Context> contextProvider;

  public HttpLogger(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static HttpLogger create(Provider<Context> contextProvider) {
    return new HttpLogger(contextProvider);
  }

  @Override
  public RemoteDataSource get() {
    return new RemoteDataSource(contextProvider.get());
  }
}
