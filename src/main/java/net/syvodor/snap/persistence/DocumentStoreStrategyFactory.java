/*
 * Dagger factory that builds a DocumentStoreStrategy from a Context and a SharedPreferences, each
 * taken from its own Provider at build time.
 */
package net.syvodor.snap.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentStoreStrategyFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public DocumentStoreStrategyFactory(
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DocumentStoreStrategy get() {
    // Both providers are queried on each call, context first, and a new strategy is returned every
    // time with no caching.
    return new DocumentStoreStrategy(contextProvider.get(), preferencesProvider.get());
  }

  public static DocumentStoreStrategyFactory create(
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    return new DocumentStoreStrategyFactory(contextProvider, preferencesProvider);
  }

  /**
   * Static form of get for callers that hold the providers but no factory instance; newInstance
   * below takes resolved values and uses no providers.
   */
  public static DocumentStoreStrategy provideInstance(
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    return new DocumentStoreStrategy(contextProvider.get(), preferencesProvider.get());
  }

  public static DocumentStoreStrategy newInstance(
      Context context, SharedPreferences preferences) {
    return new DocumentStoreStrategy(context, preferences);
  }
}
