/*
 * Dagger factory that builds a VerifyPhoneNumberPresenter from a CivicRepository provider and an
 * EventBus provider. get, provideInstance and newVerifyPhoneNumberPresenter all call the injected
 * constructor, and create wraps the two providers in a factory.
 */
package com.valvatia.sip.ui.phonenumber;

import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyPhoneNumberPresenter_Factory implements Factory<VerifyPhoneNumberPresenter> {
  private final Provider<CivicRepository> accountRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public VerifyPhoneNumberPresenter_Factory(Provider<CivicRepository> accountRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public VerifyPhoneNumberPresenter get() {
    // Each call asks both providers again and constructs a new presenter; any sharing of instances
    // is left to the component.
    return provideInstance(accountRepositoryProvider, eventBusProvider);
  }

  public static VerifyPhoneNumberPresenter provideInstance(
      Provider<CivicRepository> accountRepositoryProvider, Provider<EventBus> eventBusProvider) {
    // The repository is read before the event bus, matching the constructor's parameter order.
    return new VerifyPhoneNumberPresenter(accountRepositoryProvider.get(), eventBusProvider.get());
  }

  public static VerifyPhoneNumberPresenter_Factory create(
      Provider<CivicRepository> accountRepositoryProvider, Provider<EventBus> eventBusProvider) {
    return new VerifyPhoneNumberPresenter_Factory(accountRepositoryProvider, eventBusProvider);
  }

  /**
   * Builds a presenter from ready-made dependencies, with no providers involved.
   */
  public static VerifyPhoneNumberPresenter newVerifyPhoneNumberPresenter(
      CivicRepository accountRepository, EventBus eventBus) {
    return new VerifyPhoneNumberPresenter(accountRepository, eventBus);
  }
}
