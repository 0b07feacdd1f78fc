/*
 * get() goes through provideRepository and resolveRepository, which fetches ImageExportOptions
 * from databaseProvider on every call; createRepository then passes it to the module and rejects a
 * null result. DatabaseFactory yields ImageExportOptions from the same kind of module, so it fits
 * as databaseProvider, forming a chain from storage settings to PageStorage to PageFileManager.
 */
package app.di.persistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.gallero.sdk.persistence.PageStorage;
import io.gallero.sdk.persistence.ImageExportOptions;

/**
 * Supplies PageStorage built by PageStorageProvider.createPageStorage from an ImageExportOptions taken from
 * databaseProvider.
 */
public final class RepositoryFactory implements Factory<PageStorage> {
  private final PageStorageProvider module;

  private final Provider<ImageExportOptions> databaseProvider;

  public RepositoryFactory(PageStorageProvider module,
      Provider<ImageExportOptions> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static RepositoryFactory create(PageStorageProvider module,
      Provider<ImageExportOptions> databaseProvider) {
    return new RepositoryFactory(module, databaseProvider);
  }

  public PageStorage provideRepository() {
    return resolveRepository(module, databaseProvider);
  }

  @Override
  public PageStorage get() {
    return provideRepository();
  }

  public static PageStorage resolveRepository(PageStorageProvider module,
      Provider<ImageExportOptions> databaseProvider) {
    // The options are fetched anew on each request, and whatever the provider returns goes
    // straight to the module.
    return createRepository(module, databaseProvider.get());
  }

  public static PageStorage createRepository(PageStorageProvider module,
      ImageExportOptions database) {
    return Preconditions.checkNotNull(module.createPageStorage(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
