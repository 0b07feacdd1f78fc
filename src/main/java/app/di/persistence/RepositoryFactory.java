package app.di.persistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.gallero.sdk.persistence.i_2;
import io.gallero.sdk.persistence.n_2;

/**
 * Supplies i_2 built by PageStorageProvider.createPageStorage from an n_2 taken from
 * databaseProvider.
 */
public final class RepositoryFactory implements Factory<i_2> {
  private final PageStorageProvider module;

  private final Provider<n_2> databaseProvider;

  public RepositoryFactory(PageStorageProvider module,
      Provider<n_2> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static RepositoryFactory create(PageStorageProvider module,
      Provider<n_2> databaseProvider) {
    return new RepositoryFactory(module, databaseProvider);
  }

  public i_2 provideRepository() {
    return resolveRepository(module, databaseProvider);
  }

  @Override
  public i_2 get() {
    return provideRepository();
  }

  public static i_2 resolveRepository(PageStorageProvider module,
      Provider<n_2> databaseProvider) {
    // databaseProvider is asked again on each call, so this factory itself keeps no database
    // instance.
    return createRepository(module, databaseProvider.get());
  }

  public static i_2 createRepository(PageStorageProvider module,
      n_2 database) {
    // A null repository from the module is rejected here rather than returned.
    return Preconditions.checkNotNull(module.createPageStorage(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
