package net.syvodor.snap.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import e.a.e_2;

import h.b.c_2;

/**
 * Builds DocumentStoreStrategy from a context and shared preferences, each fetched from its own
 * provider.
 */
public final class DocumentStoreStrategyFactory implements e_2 {
  private final c_2<Context> contextProvider;

  private final c_2<SharedPreferences> preferencesProvider;

  public DocumentStoreStrategyFactory(
      c_2<Context> contextProvider, c_2<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DocumentStoreStrategy get() {
    // A fresh strategy on every call; both providers are queried each time, the context first.
    return new DocumentStoreStrategy(contextProvider.get(), preferencesProvider.get());
  }

  public static DocumentStoreStrategyFactory create(
      c_2<Context> contextProvider, c_2<SharedPreferences> preferencesProvider) {
    return new DocumentStoreStrategyFactory(contextProvider, preferencesProvider);
  }

  public static DocumentStoreStrategy provideInstance(
      c_2<Context> contextProvider, c_2<SharedPreferences> preferencesProvider) {
    return new DocumentStoreStrategy(contextProvider.get(), preferencesProvider.get());
  }

  /**
   * Same construction with values already in hand, no providers involved.
   */
  public static DocumentStoreStrategy newInstance(
      Context context, SharedPreferences preferences) {
    return new DocumentStoreStrategy(context, preferences);
  }
}
