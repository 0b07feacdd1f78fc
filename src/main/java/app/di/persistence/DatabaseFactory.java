package app.di.persistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.gallero.sdk.persistence.n_2;

/**
 * Needs only the module; every get() calls resolveStorageSettings again and keeps nothing.
 */
public final class DatabaseFactory implements Factory<n_2> {
  private final PageStorageProvider module;

  public DatabaseFactory(PageStorageProvider module) {
    this.module = module;
  }

  public static DatabaseFactory create(PageStorageProvider module) {
    return new DatabaseFactory(module);
  }

  public static n_2 provideDatabaseChecked(PageStorageProvider instance) {
    // A null settings value is rejected here instead of reaching callers.
    return Preconditions.checkNotNull(instance.resolveStorageSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public n_2 provideDatabase() {
    return resolveDatabase(module);
  }

  @Override
  public n_2 get() {
    return provideDatabase();
  }

  public static n_2 resolveDatabase(PageStorageProvider instance) {
    return provideDatabaseChecked(instance);
  }
}
