/*
 * Each get() runs provideStore, then resolveStore, which asks the PageStorageProcessor provider
 * and then the PageStorage provider for a value before createStore hands both to the module.
 * Nothing is cached, so every request calls both providers and the module again. A Factory that
 * yields PageStorage, such as RepositoryFactory, fits as entityProvider.
 */
package app.di.persistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.gallero.sdk.persistence.PageFileManager;
import io.gallero.sdk.persistence.PageStorage;
import io.gallero.sdk.persistence.PageStorageProcessor;

/**
 * Supplies PageFileManager by handing a PageStorageProcessor and an PageStorage, taken from the two providers, to
 * PageStorageProvider.createPageStorageManager.
 */
public final class PersistenceStoreFactory implements Factory<PageFileManager> {
  private final PageStorageProvider module;

  private final Provider<PageStorageProcessor> sessionProvider;

  private final Provider<PageStorage> entityProvider;

  public PersistenceStoreFactory(PageStorageProvider module,
      Provider<PageStorageProcessor> sessionProvider, Provider<PageStorage> entityProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.entityProvider = entityProvider;
  }

  public static PersistenceStoreFactory create(PageStorageProvider module,
      Provider<PageStorageProcessor> sessionProvider, Provider<PageStorage> entityProvider) {
    return new PersistenceStoreFactory(module, sessionProvider, entityProvider);
  }

  public PageFileManager provideStore() {
    return resolveStore(module, sessionProvider, entityProvider);
  }

  @Override
  public PageFileManager get() {
    return provideStore();
  }

  public static PageFileManager resolveStore(PageStorageProvider module,
      Provider<PageStorageProcessor> sessionProvider, Provider<PageStorage> entityProvider) {
    // The processor is fetched before the storage; if either provider throws, the module is never
    // called.
    return createStore(module, sessionProvider.get(), entityProvider.get());
  }

  public static PageFileManager createStore(PageStorageProvider module,
      PageStorageProcessor session, PageStorage entity) {
    // A null manager from the module raises NullPointerException with this message rather than
    // reaching the caller.
    return Preconditions.checkNotNull(module.createPageStorageManager(session, entity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
