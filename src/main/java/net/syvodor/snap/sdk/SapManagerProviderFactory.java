/*
 * Dagger factory that builds a SapManagerProvider from an Application provider. get() runs
 * createInstance(), which resolves the Application and passes it to the provider overload of
 * provideSapManager. Building the provider never touches GalleroSdk, so it succeeds before SDK
 * initialization; only a later get() on the resulting provider needs the SDK to be ready.
 */
package net.syvodor.snap.sdk;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new SapManagerProvider per get(). The manager it hands out is still the single one
 * held by GalleroSdk.
 */
public final class SapManagerProviderFactory implements Factory {
  private final Provider<Application> applicationProvider;
  
  public SapManagerProviderFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }
  
  public static SapManagerProviderFactory create(Provider<Application> applicationProvider) {
    return new SapManagerProviderFactory(applicationProvider);
  }
  
  public SapManagerProvider createInstance() {
    return provideSapManager(applicationProvider);
  }
  
  @Override
  public Object get() {
    return createInstance();
  }
  
  public static SapManagerProvider provideSapManager(Provider<Application> applicationProvider) {
    return new SapManagerProvider(applicationProvider.get());
  }
  
  /**
   * Overload that takes an Application directly and skips the provider lookup.
   */
  public static SapManagerProvider provideSapManager(Application applicationProvider) {
    return new SapManagerProvider(applicationProvider);
  }
}
