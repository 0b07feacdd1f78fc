/*
 * Dagger factory that constructs BlobPaths from a Context and SharedPreferences. get() calls
 * createInstance(), which resolves both providers and passes them to the BlobPaths constructor.
 * That constructor reads the preference and manifest values right away, so the paths are fixed
 * when each get() runs. Later preference changes only reach BlobPaths instances created
 * afterwards.
 */
package net.syvodor.snap.path;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlobPathsFactory implements Factory {
  private final Provider<Context> contextProvider;
  
  private final Provider<SharedPreferences> preferencesProvider;
  
  public BlobPathsFactory(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }
  
  public static BlobPathsFactory create(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    return new BlobPathsFactory(contextProvider, preferencesProvider);
  }
  
  public BlobPaths createInstance() {
    return provideBlobPaths(contextProvider, preferencesProvider);
  }
  
  @Override
  public Object get() {
    return createInstance();
  }
  
  public static BlobPaths provideBlobPaths(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    return new BlobPaths(contextProvider.get(), preferencesProvider.get());
  }
  
  /**
   * Overload for callers that already hold a Context and SharedPreferences.
   */
  public static BlobPaths provideBlobPaths(Context contextProvider, SharedPreferences preferencesProvider) {
    return new BlobPaths(contextProvider, preferencesProvider);
  }
}
