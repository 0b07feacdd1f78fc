/*
 * Dagger factory for VerificationPresenter. get delegates to provide, which resolves all five
 * providers and passes the results to the constructor, and wrap does the same for instances
 * already in hand.
 */
package com.valvatia.sip.ui.id;

import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.CaptureStore;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.util.DisplayFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds VerificationPresenter instances from five injected providers. Arguments always pass in
 * the constructor's order: CivicRepository, AnalyticsTracker, DisplayFormatter, EventBus,
 * CaptureStore.
 */
public final class VerificationFactoryProvider implements Factory<VerificationPresenter> {
  /**
   * Each field is read by its type: dataProvider yields CivicRepository, verificationProvider
   * AnalyticsTracker, userProvider DisplayFormatter, captureProvider EventBus, and statusProvider
   * CaptureStore.
   */
  private final Provider<CivicRepository> dataProvider;

  private final Provider<AnalyticsTracker> verificationProvider;

  private final Provider<DisplayFormatter> userProvider;

  private final Provider<EventBus> captureProvider;

  private final Provider<CaptureStore> statusProvider;

  public VerificationFactoryProvider(Provider<CivicRepository> dataProvider,
      Provider<AnalyticsTracker> verificationProvider, Provider<DisplayFormatter> userProvider,
      Provider<EventBus> captureProvider, Provider<CaptureStore> statusProvider) {
    this.dataProvider = dataProvider;
    this.verificationProvider = verificationProvider;
    this.userProvider = userProvider;
    this.captureProvider = captureProvider;
    this.statusProvider = statusProvider;
  }

  public static VerificationFactoryProvider create(Provider<CivicRepository> dataProvider,
      Provider<AnalyticsTracker> verificationProvider, Provider<DisplayFormatter> userProvider,
      Provider<EventBus> captureProvider, Provider<CaptureStore> statusProvider) {
    // Equivalent to calling the constructor with the same five providers in the same order.
    return new VerificationFactoryProvider(dataProvider, verificationProvider, userProvider, captureProvider, statusProvider);
  }

  @Override
  public VerificationPresenter get() {
    // Each call resolves every provider again and builds a new presenter, so the factory itself
    // never keeps one.
    return provide(dataProvider, verificationProvider, userProvider, captureProvider, statusProvider);
  }

  /**
   * Static, so a presenter can be built from providers without a factory instance; get() is one
   * caller.
   */
  public static VerificationPresenter provide(Provider<CivicRepository> dataProvider,
      Provider<AnalyticsTracker> verificationProvider, Provider<DisplayFormatter> userProvider,
      Provider<EventBus> captureProvider, Provider<CaptureStore> statusProvider) {
    return new VerificationPresenter(dataProvider.get(), verificationProvider.get(), userProvider.get(), captureProvider.get(), statusProvider.get());
  }

  /**
   * Takes resolved dependencies instead of providers. The arguments are passed straight to the
   * constructor in the same order.
   */
  public static VerificationPresenter wrap(CivicRepository dataProvider,
      AnalyticsTracker verificationProvider, DisplayFormatter userProvider, EventBus captureProvider,
      CaptureStore statusProvider) {
    return new VerificationPresenter(dataProvider, verificationProvider, userProvider, captureProvider, statusProvider);
  }
}
