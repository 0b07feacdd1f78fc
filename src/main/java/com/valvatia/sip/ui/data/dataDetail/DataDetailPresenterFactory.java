/*
 * Dagger factory for DataDetailPresenter. get builds a presenter by pulling the tracker, capture
 * store and repository from their providers. The static methods offer the same construction to
 * generated code, using either providers or ready values.
 */
package com.valvatia.sip.ui.data.dataDetail;

import com.valvatia.sip.repository.CaptureStore;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.database.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataDetailPresenterFactory implements Factory<DataDetailPresenter> {
  private final Provider<AnalyticsTracker> captureModelProvider;
  private final Provider<CaptureStore> captureDataManagerProvider;
  private final Provider<CivicRepository> dataManagerProvider;

  public DataDetailPresenterFactory(Provider<AnalyticsTracker> captureModelProvider, Provider<CaptureStore> captureDataManagerProvider, Provider<CivicRepository> dataManagerProvider) {
    this.captureModelProvider = captureModelProvider;
    this.captureDataManagerProvider = captureDataManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static DataDetailPresenterFactory create(Provider<AnalyticsTracker> captureModelProvider, Provider<CaptureStore> captureDataManagerProvider, Provider<CivicRepository> dataManagerProvider) {
    return new DataDetailPresenterFactory(captureModelProvider, captureDataManagerProvider, dataManagerProvider);
  }

  /**
   * Calls get on each provider once per invocation, in constructor argument order.
   */
  public static DataDetailPresenter provideInstance(Provider<AnalyticsTracker> captureModelProvider, Provider<CaptureStore> captureDataManagerProvider, Provider<CivicRepository> dataManagerProvider) {
    return new DataDetailPresenter(captureModelProvider.get(), captureDataManagerProvider.get(), dataManagerProvider.get());
  }

  /**
   * Skips providers entirely, for callers that already hold the three dependencies.
   */
  public static DataDetailPresenter createInstance(AnalyticsTracker captureModel, CaptureStore captureDataManager, CivicRepository dataManager) {
    return new DataDetailPresenter(captureModel, captureDataManager, dataManager);
  }

  @Override
  public DataDetailPresenter get() {
    return provideInstance(this.captureModelProvider, this.captureDataManagerProvider, this.dataManagerProvider);
  }
}
