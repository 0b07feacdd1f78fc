/*
 * Dagger factory that builds a BlobStoreStrategy from an Application supplied by a Provider.
 */
package net.syvodor.snap.persistence;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlobStoreStrategyFactory implements Factory {
  private final Provider<Application> applicationProvider;

  public BlobStoreStrategyFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BlobStoreStrategy get() {
    // Asks the provider for the Application on every call and builds a new strategy each time; no
    // instance is cached here.
    return new BlobStoreStrategy(applicationProvider.get());
  }

  public static BlobStoreStrategyFactory create(
      Provider<Application> applicationProvider) {
    return new BlobStoreStrategyFactory(applicationProvider);
  }

  public static BlobStoreStrategy provideInstance(Provider<Application> applicationProvider) {
    return new BlobStoreStrategy(applicationProvider.get());
  }

  /**
   * Skips the provider for callers that already hold the Application.
   */
  public static BlobStoreStrategy newInstance(Application application) {
    return new BlobStoreStrategy(application);
  }
}
