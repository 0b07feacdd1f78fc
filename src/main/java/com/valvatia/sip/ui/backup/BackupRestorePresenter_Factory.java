/*
 * Supplies BackupRestorePresenter instances for dependency injection. create wraps the repository
 * provider, and each get resolves it and builds a new presenter through provideInstance.
 * newBackupRestorePresenter builds one from a repository that is already resolved.
 */
package com.valvatia.sip.ui.backup;

import com.valvatia.sip.repository.CivicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackupRestorePresenter_Factory implements Factory<BackupRestorePresenter> {
  private final Provider<CivicRepository> repositoryProvider;

  public BackupRestorePresenter_Factory(Provider<CivicRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BackupRestorePresenter get() {
    // A new presenter is built on every call; this factory keeps no instance.
    return provideInstance(repositoryProvider);
  }

  public static BackupRestorePresenter provideInstance(
      Provider<CivicRepository> repositoryProvider) {
    // The repository is resolved when get runs, not when the factory is created.
    return new BackupRestorePresenter(repositoryProvider.get());
  }

  public static BackupRestorePresenter_Factory create(
      Provider<CivicRepository> repositoryProvider) {
    return new BackupRestorePresenter_Factory(repositoryProvider);
  }

  /** Proxies {@link BackupRestorePresenter#BackupRestorePresenter} */
  public static BackupRestorePresenter newBackupRestorePresenter(CivicRepository repository) {
    return new BackupRestorePresenter(repository);
  }
}
