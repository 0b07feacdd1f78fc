/*
 * Builds DeveloperPresenter for dependency injection by taking the settings, repository and event
 * bus from their providers and passing them to the constructor in that order. get() and
 * provideInstance create a new presenter on each call; newDeveloperPresenter takes ready instances
 * instead of providers.
 */
package com.valvatia.sip.ui.developer;

import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeveloperPresenter_Factory implements Factory<DeveloperPresenter> {
  private final Provider<DataManager> settingsProvider;

  private final Provider<CivicRepository> repositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public DeveloperPresenter_Factory(
      Provider<DataManager> settingsProvider,
      Provider<CivicRepository> repositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public DeveloperPresenter get() {
    // Each call asks all three providers once and constructs a fresh presenter.
    return provideInstance(settingsProvider, repositoryProvider, eventBusProvider);
  }

  public static DeveloperPresenter_Factory create(
      Provider<DataManager> settingsProvider,
      Provider<CivicRepository> repositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new DeveloperPresenter_Factory(settingsProvider, repositoryProvider, eventBusProvider);
  }

  public static DeveloperPresenter provideInstance(
      Provider<DataManager> settingsProvider,
      Provider<CivicRepository> repositoryProvider,
      Provider<EventBus> eventBusProvider) {
    // Argument order must match the constructor: settings, repository, eventBus.
    return new DeveloperPresenter(
        settingsProvider.get(), repositoryProvider.get(), eventBusProvider.get());
  }

  public static DeveloperPresenter newDeveloperPresenter(
      DataManager settings, CivicRepository repository, EventBus eventBus) {
    return new DeveloperPresenter(settings, repository, eventBus);
  }
}
