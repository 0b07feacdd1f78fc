/*
 * Builds AddressPresenter instances for dependency injection. create wraps the two providers, and
 * each get resolves them through provideInstance into a new presenter. newAddressPresenter builds
 * a presenter straight from dependencies that are already resolved. This class builds a new
 * presenter on every get; it keeps no cached instance.
 */
package com.valvatia.sip.ui.address;

import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressPresenter_Factory implements Factory<AddressPresenter> {
  private final Provider<EventBus> interactorProvider;

  private final Provider<DataManager> repositoryProvider;

  public AddressPresenter_Factory(
      Provider<EventBus> interactorProvider, Provider<DataManager> repositoryProvider) {
    this.interactorProvider = interactorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddressPresenter get() {
    // Each call resolves both providers again and constructs a new presenter.
    return provideInstance(interactorProvider, repositoryProvider);
  }

  public static AddressPresenter provideInstance(
      Provider<EventBus> interactorProvider, Provider<DataManager> repositoryProvider) {
    // The providers are resolved in constructor order, the event bus first and then the data
    // manager.
    return new AddressPresenter(interactorProvider.get(), repositoryProvider.get());
  }

  public static AddressPresenter_Factory create(
      Provider<EventBus> interactorProvider, Provider<DataManager> repositoryProvider) {
    return new AddressPresenter_Factory(interactorProvider, repositoryProvider);
  }

  /** Proxies {@link AddressPresenter#AddressPresenter} */
  public static AddressPresenter newAddressPresenter(
      EventBus interactor, DataManager repository) {
    return new AddressPresenter(interactor, repository);
  }
}
