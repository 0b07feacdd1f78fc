/*
 * Dagger factory for VerifyEmailPresenter. get() and provideInstance ask the repository provider
 * for a value on every call and wrap it in a new presenter, while newVerifyEmailPresenter takes
 * the repository directly. No instance is cached here.
 */
package com.valvatia.sip.ui.email;

import com.valvatia.sip.repository.CivicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new presenter from the repository provider.
 */
public final class VerifyEmailPresenter_Factory implements Factory<VerifyEmailPresenter> {
  private final Provider<CivicRepository> accountRepositoryProvider;

  public VerifyEmailPresenter_Factory(Provider<CivicRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public VerifyEmailPresenter get() {
    return provideInstance(accountRepositoryProvider);
  }

  public static VerifyEmailPresenter provideInstance(Provider<CivicRepository> accountRepositoryProvider) {
    // The provider is read once per call, so which repository arrives depends on how that provider
    // is scoped.
    return new VerifyEmailPresenter(accountRepositoryProvider.get());
  }

  public static VerifyEmailPresenter_Factory create(Provider<CivicRepository> accountRepositoryProvider) {
    return new VerifyEmailPresenter_Factory(accountRepositoryProvider);
  }

  public static VerifyEmailPresenter newVerifyEmailPresenter(CivicRepository accountRepository) {
    return new VerifyEmailPresenter(accountRepository);
  }
}
