/*
 * Builds a ServiceProvider for the injection graph. It uses five providers: the account
 * repository, the application context, the event bus, the certificate store and the preferences.
 * Each get() asks every provider anew and constructs a new ServiceProvider. Whether the instances
 * are shared depends on how those providers are scoped.
 */
package com.valvatia.sip.database;

import android.content.Context;

import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.EventBus;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DocumentRepository implements Factory<ServiceProvider> {
  private final Provider<CivicRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<CertificateStore> certificateStoreProvider;

  private final Provider<DataManager> dataManagerProvider;

  public DocumentRepository(Provider<CivicRepository> repositoryProvider, Provider<Context> contextProvider, Provider<EventBus> busProvider, Provider<CertificateStore> certificateStoreProvider, Provider<DataManager> dataManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.certificateStoreProvider = certificateStoreProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Only wraps the constructor. It keeps the providers, not their values, so nothing is resolved
   * until get().
   */
  public static DocumentRepository create(Provider<CivicRepository> repositoryProvider, Provider<Context> contextProvider, Provider<EventBus> busProvider, Provider<CertificateStore> certificateStoreProvider, Provider<DataManager> dataManagerProvider) {
    return new DocumentRepository(repositoryProvider, contextProvider, busProvider, certificateStoreProvider, dataManagerProvider);
  }

  @Override
  public ServiceProvider get() {
    return new ServiceProvider(repositoryProvider.get(), contextProvider.get(), busProvider.get(), certificateStoreProvider.get(), dataManagerProvider.get());
  }
}
