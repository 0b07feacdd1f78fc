package net.syvodor.snap.persistence;

import android.app.Application;

import e.a.e_2;

import h.b.c_2;

/**
 * Builds BlobStoreStrategy from the Application supplied by applicationProvider.
 */
public final class BlobStoreStrategyFactory implements e_2 {
  private final c_2<Application> applicationProvider;

  public BlobStoreStrategyFactory(c_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BlobStoreStrategy get() {
    // Each call constructs a new BlobStoreStrategy; nothing is cached here.
    return new BlobStoreStrategy(applicationProvider.get());
  }

  public static BlobStoreStrategyFactory create(
      c_2<Application> applicationProvider) {
    return new BlobStoreStrategyFactory(applicationProvider);
  }

  public static BlobStoreStrategy provideInstance(c_2<Application> applicationProvider) {
    return new BlobStoreStrategy(applicationProvider.get());
  }

  /**
   * Takes the Application directly, without going through a provider.
   */
  public static BlobStoreStrategy newInstance(Application application) {
    return new BlobStoreStrategy(application);
  }
}
