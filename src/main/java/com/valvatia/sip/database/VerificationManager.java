/*
 * Supplies CertificateStore instances by resolving a Context, a CivicRepository and a
 * DisplayFormatter from their providers and passing them, in that order, to the CertificateStore
 * constructor. The static create() only wraps the three providers, so nothing is resolved until
 * get() is called.
 */
package com.valvatia.sip.database;

import android.content.Context;

import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.util.DisplayFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerificationManager implements Factory<CertificateStore> {
  private final Provider<Context> contextProvider;

  private final Provider<CivicRepository> repositoryProvider;

  private final Provider<DisplayFormatter> displayFormatterProvider;

  public VerificationManager(Provider<Context> contextProvider, Provider<CivicRepository> repositoryProvider, Provider<DisplayFormatter> displayFormatterProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.displayFormatterProvider = displayFormatterProvider;
  }

  public static VerificationManager create(Provider<Context> contextProvider, Provider<CivicRepository> repositoryProvider, Provider<DisplayFormatter> displayFormatterProvider) {
    return new VerificationManager(contextProvider, repositoryProvider, displayFormatterProvider);
  }

  @Override
  public CertificateStore get() {
    // All three providers are queried on every call, left to right, and this factory holds no
    // instance, so each get() constructs a fresh CertificateStore.
    return new CertificateStore(contextProvider.get(), repositoryProvider.get(), displayFormatterProvider.get());
  }
}
