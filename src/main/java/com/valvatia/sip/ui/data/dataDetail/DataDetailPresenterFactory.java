package com.valvatia.sip.ui.data.dataDetail;

import com.valvatia.sip.manager.CaptureDataManager;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new presenter, so any reuse under the component scope must come from
 * whatever wraps this factory.
 */
public final class DataDetailPresenterFactory implements Factory<DataDetailPresenter> {
  private final Provider<AnalyticsTracker> captureModelProvider;
  private final Provider<CaptureDataManager> captureDataManagerProvider;
  private final Provider<DataManager> dataManagerProvider;

  public DataDetailPresenterFactory(Provider<AnalyticsTracker> captureModelProvider, Provider<CaptureDataManager> captureDataManagerProvider, Provider<DataManager> dataManagerProvider) {
    this.captureModelProvider = captureModelProvider;
    this.captureDataManagerProvider = captureDataManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static DataDetailPresenterFactory create(Provider<AnalyticsTracker> captureModelProvider, Provider<CaptureDataManager> captureDataManagerProvider, Provider<DataManager> dataManagerProvider) {
    return new DataDetailPresenterFactory(captureModelProvider, captureDataManagerProvider, dataManagerProvider);
  }

  /**
   * Resolves all three providers when called, in constructor argument order.
   */
  public static DataDetailPresenter provideInstance(Provider<AnalyticsTracker> captureModelProvider, Provider<CaptureDataManager> captureDataManagerProvider, Provider<DataManager> dataManagerProvider) {
    return new DataDetailPresenter(captureModelProvider.get(), captureDataManagerProvider.get(), dataManagerProvider.get());
  }

  /**
   * For callers that already hold the dependencies, so no provider is consulted.
   */
  public static DataDetailPresenter createInstance(AnalyticsTracker captureModel, CaptureDataManager captureDataManager, DataManager dataManager) {
    return new DataDetailPresenter(captureModel, captureDataManager, dataManager);
  }

  @Override
  public DataDetailPresenter get() {
    return provideInstance(this.captureModelProvider, this.captureDataManagerProvider, this.dataManagerProvider);
  }
}
