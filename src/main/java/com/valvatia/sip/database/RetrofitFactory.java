/*
 * Supplies a DataManager to the dependency graph, building each one from the Context that the
 * injected provider yields.
 */
package com.valvatia.sip.database;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RetrofitFactory implements Factory<DataManager> {
  private final Provider<Context> contextProvider;

  public RetrofitFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RetrofitFactory create(Provider<Context> contextProvider) {
    return new RetrofitFactory(contextProvider);
  }

  @Override
  public DataManager get() {
    // The Context provider is asked on every call, so each get() constructs a new DataManager.
    return new DataManager(contextProvider.get());
  }
}
