/*
 * Dagger-style factory that resolves the Context provider on each get() and wraps the result in a
 * new DeviceUtils, keeping no instance between calls.
 */
package net.syvodor.snap.util.device;

import android.content.Context;

/**
 * Every get() builds a new DeviceUtils on the Context.
 */
public final class DeviceUtils_Factory implements dagger.internal.Factory<DeviceUtils> {
  private final javax.inject.Provider<Context> contextProvider;

  public DeviceUtils_Factory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DeviceUtils_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new DeviceUtils_Factory(contextProvider);
  }

  @Override
  public DeviceUtils get() {
    return new DeviceUtils(contextProvider.get());
  }
}
