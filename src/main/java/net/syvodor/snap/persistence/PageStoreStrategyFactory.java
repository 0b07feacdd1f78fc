package net.syvodor.snap.persistence;

import android.app.Application;

import e.a.e_2;

import h.b.c_2;

/**
 * Builds PageStoreStrategy from the Application supplied by applicationProvider.
 */
public final class PageStoreStrategyFactory implements e_2 {
  private final c_2<Application> applicationProvider;

  public PageStoreStrategyFactory(c_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PageStoreStrategy get() {
    // No caching: every call yields a separate PageStoreStrategy.
    return new PageStoreStrategy(applicationProvider.get());
  }

  public static PageStoreStrategyFactory create(c_2<Application> applicationProvider) {
    return new PageStoreStrategyFactory(applicationProvider);
  }

  /**
   * Static path doing what get() does, without a factory instance.
   */
  public static PageStoreStrategy provideInstance(c_2<Application> applicationProvider) {
    return new PageStoreStrategy(applicationProvider.get());
  }

  public static PageStoreStrategy newInstance(Application application) {
    return new PageStoreStrategy(application);
  }
}
