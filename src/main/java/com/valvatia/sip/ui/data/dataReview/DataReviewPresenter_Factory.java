/*
 * Supplies DataReviewPresenter to the dependency graph. The two providers are stored unresolved
 * and asked once each on every get(), and their values go to the public constructor in its
 * parameter order, capture model first. create is a static alias of the constructor.
 */
package com.valvatia.sip.ui.data.dataReview;

import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.repository.CivicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new presenter from the capture model and repository providers.
 */
public final class DataReviewPresenter_Factory implements Factory<DataReviewPresenter> {
  private final Provider<AnalyticsTracker> captureModelProvider;

  private final Provider<CivicRepository> dataManagerProvider;

  public DataReviewPresenter_Factory(Provider<AnalyticsTracker> captureModelProvider,
      Provider<CivicRepository> dataManagerProvider) {
    this.captureModelProvider = captureModelProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DataReviewPresenter get() {
    // Unscoped providers therefore give each presenter its own dependencies.
    return new DataReviewPresenter(captureModelProvider.get(), dataManagerProvider.get());
  }

  public static DataReviewPresenter_Factory create(Provider<AnalyticsTracker> captureModelProvider,
      Provider<CivicRepository> dataManagerProvider) {
    return new DataReviewPresenter_Factory(captureModelProvider, dataManagerProvider);
  }
}
