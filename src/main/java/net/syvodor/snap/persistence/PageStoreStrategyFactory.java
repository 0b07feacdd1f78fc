/*
 * Dagger factory that produces a PageStoreStrategy bound to the Application supplied by its
 * provider.
 */
package net.syvodor.snap.persistence;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageStoreStrategyFactory implements Factory {
  private final Provider<Application> applicationProvider;

  public PageStoreStrategyFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PageStoreStrategy get() {
    // The Application is fetched from the provider on each call, and each call constructs a
    // separate PageStoreStrategy.
    return new PageStoreStrategy(applicationProvider.get());
  }

  /**
   * Wraps the provider without resolving it; the Application is first requested when get is
   * called.
   */
  public static PageStoreStrategyFactory create(Provider<Application> applicationProvider) {
    return new PageStoreStrategyFactory(applicationProvider);
  }

  public static PageStoreStrategy provideInstance(Provider<Application> applicationProvider) {
    return new PageStoreStrategy(applicationProvider.get());
  }

  public static PageStoreStrategy newInstance(Application application) {
    return new PageStoreStrategy(application);
  }
}
