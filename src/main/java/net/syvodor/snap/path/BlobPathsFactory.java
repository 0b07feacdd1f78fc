package net.syvodor.snap.path;

import android.content.Context;
import android.content.SharedPreferences;

import e.a.e_2;

import h.b.c_2;

/**
 * Builds a new BlobPaths on every get(); nothing is cached here.
 */
public final class BlobPathsFactory implements e_2 {
  private final c_2<Context> contextProvider;
  
  private final c_2<SharedPreferences> preferencesProvider;
  
  public BlobPathsFactory(c_2<Context> contextProvider, c_2<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }
  
  public static BlobPathsFactory create(c_2<Context> contextProvider, c_2<SharedPreferences> preferencesProvider) {
    return new BlobPathsFactory(contextProvider, preferencesProvider);
  }
  
  public BlobPaths createInstance() {
    return provideBlobPaths(contextProvider, preferencesProvider);
  }
  
  @Override
  public Object get() {
    return createInstance();
  }
  
  /**
   * Both inputs are read at call time, so each instance reflects the preferences as they are then.
   */
  public static BlobPaths provideBlobPaths(c_2<Context> contextProvider, c_2<SharedPreferences> preferencesProvider) {
    return new BlobPaths(contextProvider.get(), preferencesProvider.get());
  }
  
  /**
   * Overload for callers that already hold the context and preferences.
   */
  public static BlobPaths provideBlobPaths(Context contextProvider, SharedPreferences preferencesProvider) {
    return new BlobPaths(contextProvider, preferencesProvider);
  }
}
