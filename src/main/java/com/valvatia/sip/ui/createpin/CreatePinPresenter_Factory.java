/*
 * Builds CreatePinPresenter instances for the dependency graph from providers of the repository
 * and the data manager.
 */
package com.valvatia.sip.ui.createpin;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.database.DataManager;

public final class CreatePinPresenter_Factory implements Factory<CreatePinPresenter> {
  private final Provider<CivicRepository> accountRepositoryProvider;

  private final Provider<DataManager> dataManagerProvider;

  public CreatePinPresenter_Factory(Provider<CivicRepository> accountRepositoryProvider, Provider<DataManager> dataManagerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
   public CreatePinPresenter get() {
    return provideInstance(accountRepositoryProvider, dataManagerProvider);
  }

  public static CreatePinPresenter_Factory create(Provider<CivicRepository> accountRepositoryProvider, Provider<DataManager> dataManagerProvider) {
     return new CreatePinPresenter_Factory(accountRepositoryProvider, dataManagerProvider);
  }

  public static CreatePinPresenter provideInstance(Provider<CivicRepository> accountRepositoryProvider, Provider<DataManager> dataManagerProvider) {
    return new CreatePinPresenter(accountRepositoryProvider.get(), dataManagerProvider.get());
  }

  /**
   * For callers that already hold both dependencies and need no providers.
   */
  public static CreatePinPresenter newInstance(CivicRepository accountRepository, DataManager dataManager) {
    return new CreatePinPresenter(accountRepository, dataManager);
  }
}
