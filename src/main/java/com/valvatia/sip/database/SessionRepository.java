/*
 * Supplies VerificationService instances to the graph by pulling a CivicRepository and an EventBus
 * from their providers and passing them to the constructor in that order.
 */
package com.valvatia.sip.database;

import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.EventBus;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionRepository implements Factory<VerificationService> {
  private final Provider<CivicRepository> repositoryProvider;

  private final Provider<EventBus> busProvider;

  public SessionRepository(Provider<CivicRepository> repositoryProvider, Provider<EventBus> busProvider) {
    this.repositoryProvider = repositoryProvider;
    this.busProvider = busProvider;
  }

  public static SessionRepository create(Provider<CivicRepository> repositoryProvider, Provider<EventBus> busProvider) {
    return new SessionRepository(repositoryProvider, busProvider);
  }

  @Override
  public VerificationService get() {
    // This method keeps no instance itself; each call resolves both providers and constructs a new
    // VerificationService from what they return.
    return new VerificationService(repositoryProvider.get(), busProvider.get());
  }
}
