/*
 * Builds SettingsPresenter objects for injection. get() pulls a Context and a CivicRepository from
 * the providers and passes them to newInstance, which calls the package-private constructor. The
 * factory keeps no presenter, so any sharing of one presenter between callers depends on the scope
 * that wraps this factory.
 */
package com.valvatia.sip.ui.settings;

import android.content.Context;

import com.valvatia.sip.repository.CivicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new SettingsPresenter from the current provider values.
 */
public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<CivicRepository> repositoryProvider;

  public SettingsPresenter_Factory(
      Provider<Context> contextProvider, Provider<CivicRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SettingsPresenter_Factory create(
      Provider<Context> contextProvider, Provider<CivicRepository> repositoryProvider) {
    return new SettingsPresenter_Factory(contextProvider, repositoryProvider);
  }

  /**
   * Static, so a caller that already holds both values can build a presenter without any
   * providers.
   */
  public static SettingsPresenter newInstance(Context context, CivicRepository repository) {
    return new SettingsPresenter(context, repository);
  }

  @Override
  public SettingsPresenter get() {
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }
}
