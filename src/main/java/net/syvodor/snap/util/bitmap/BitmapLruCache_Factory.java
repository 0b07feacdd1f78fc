/*
 * Dagger-style factory for BitmapLruCache. It holds an ActivityManager provider and, on every
 * get(), builds a new cache from a freshly provided value, so it keeps no instance of its own.
 */
package net.syvodor.snap.util.bitmap;

import android.app.ActivityManager;

/**
 * Every get() builds a new cache sized from the ActivityManager.
 */
public final class BitmapLruCache_Factory implements dagger.internal.Factory<BitmapLruCache> {
  private final javax.inject.Provider<ActivityManager> activityManagerProvider;

  public BitmapLruCache_Factory(javax.inject.Provider<ActivityManager> activityManagerProvider) {
    this.activityManagerProvider = activityManagerProvider;
  }

  public static BitmapLruCache_Factory create(javax.inject.Provider<ActivityManager> activityManagerProvider) {
    return new BitmapLruCache_Factory(activityManagerProvider);
  }

  @Override
  public BitmapLruCache get() {
    return new BitmapLruCache(activityManagerProvider.get());
  }
}
