package app.di.persistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.gallero.sdk.persistence.f_2;
import io.gallero.sdk.persistence.i_2;
import io.gallero.sdk.persistence.k_2;

/**
 * Supplies f_2 by handing a k_2 and an i_2, taken from the two providers, to
 * PageStorageProvider.createPageStorageManager.
 */
public final class PersistenceStoreFactory implements Factory<f_2> {
  private final PageStorageProvider module;

  private final Provider<k_2> sessionProvider;

  private final Provider<i_2> entityProvider;

  public PersistenceStoreFactory(PageStorageProvider module,
      Provider<k_2> sessionProvider, Provider<i_2> entityProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.entityProvider = entityProvider;
  }

  public static PersistenceStoreFactory create(PageStorageProvider module,
      Provider<k_2> sessionProvider, Provider<i_2> entityProvider) {
    return new PersistenceStoreFactory(module, sessionProvider, entityProvider);
  }

  public f_2 provideStore() {
    return resolveStore(module, sessionProvider, entityProvider);
  }

  @Override
  public f_2 get() {
    return provideStore();
  }

  public static f_2 resolveStore(PageStorageProvider module,
      Provider<k_2> sessionProvider, Provider<i_2> entityProvider) {
    // Both providers are asked again on every call, session before entity; nothing is cached in
    // this factory.
    return createStore(module, sessionProvider.get(), entityProvider.get());
  }

  public static f_2 createStore(PageStorageProvider module,
      k_2 session, i_2 entity) {
    // A null from the module is rejected here with the message below instead of being returned.
    return Preconditions.checkNotNull(module.createPageStorageManager(session, entity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
