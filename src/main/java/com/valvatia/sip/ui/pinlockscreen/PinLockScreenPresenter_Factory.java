/*
 * Dagger factory for PinLockScreenPresenter. get and provideInstance build it from a
 * CivicRepository provider, newPinLockScreenPresenter builds it from a ready repository, and
 * create wraps a provider in a factory.
 */
package com.valvatia.sip.ui.pinlockscreen;

import com.valvatia.sip.repository.CivicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinLockScreenPresenter_Factory implements Factory<PinLockScreenPresenter> {
  private final Provider<CivicRepository> accountRepositoryProvider;

  public PinLockScreenPresenter_Factory(Provider<CivicRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public PinLockScreenPresenter get() {
    // A new presenter is constructed on every call; any scoping to one instance is left to the
    // component.
    return provideInstance(accountRepositoryProvider);
  }

  public static PinLockScreenPresenter provideInstance(
      Provider<CivicRepository> accountRepositoryProvider) {
    return new PinLockScreenPresenter(accountRepositoryProvider.get());
  }

  public static PinLockScreenPresenter_Factory create(
      Provider<CivicRepository> accountRepositoryProvider) {
    return new PinLockScreenPresenter_Factory(accountRepositoryProvider);
  }

  /**
   * Calls the package-private constructor, which works because this factory is in the same
   * package.
   */
  public static PinLockScreenPresenter newPinLockScreenPresenter(
      CivicRepository accountRepository) {
    return new PinLockScreenPresenter(accountRepository);
  }
}
