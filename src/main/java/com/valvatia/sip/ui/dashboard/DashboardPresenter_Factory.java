/*
 * Builds DashboardPresenter for the dependency graph. It keeps one provider per constructor
 * argument, in constructor order. get() asks every provider once and passes the values to
 * newInstance, which calls the package-private constructor, so this class must live in the
 * presenter's package. create is a static alias of the constructor.
 */
package com.valvatia.sip.ui.dashboard;

import android.content.Context;

import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.ServiceProvider;
import com.valvatia.sip.database.VerificationService;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new DashboardPresenter from the current provider values.
 */
public final class DashboardPresenter_Factory implements Factory<DashboardPresenter> {
  /**
   * Providers are stored unresolved, so nothing is created until get() is called.
   */
  private final Provider<CivicRepository> repositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ServiceProvider> dashboardUpdaterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<VerificationService> verificationUpdaterProvider;

  public DashboardPresenter_Factory(
      Provider<CivicRepository> repositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ServiceProvider> dashboardUpdaterProvider,
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<VerificationService> verificationUpdaterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.dashboardUpdaterProvider = dashboardUpdaterProvider;
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.verificationUpdaterProvider = verificationUpdaterProvider;
  }

  public static DashboardPresenter_Factory create(
      Provider<CivicRepository> repositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ServiceProvider> dashboardUpdaterProvider,
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<VerificationService> verificationUpdaterProvider) {
    return new DashboardPresenter_Factory(repositoryProvider, eventBusProvider,
        dashboardUpdaterProvider, contextProvider, dataManagerProvider, verificationUpdaterProvider);
  }

  /**
   * Builds a presenter straight from values, with no providers, for callers that already hold the
   * dependencies.
   */
  public static DashboardPresenter newInstance(CivicRepository repository, EventBus eventBus,
      ServiceProvider dashboardUpdater, Context context, DataManager dataManager,
      VerificationService verificationUpdater) {
    return new DashboardPresenter(repository, eventBus, dashboardUpdater, context, dataManager,
        verificationUpdater);
  }

  @Override
  public DashboardPresenter get() {
    // Providers are asked on every call, so unscoped providers give each presenter fresh
    // dependencies.
    return newInstance(repositoryProvider.get(), eventBusProvider.get(),
        dashboardUpdaterProvider.get(), contextProvider.get(), dataManagerProvider.get(),
        verificationUpdaterProvider.get());
  }
}
