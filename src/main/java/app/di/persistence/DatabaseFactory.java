/*
 * Dagger factory for ImageExportOptions taken from PageStorageProvider.resolveStorageSettings.
 * get() passes through provideDatabase and resolveDatabase to provideDatabaseChecked, which calls
 * the module on every request with no caching.
 */
package app.di.persistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.gallero.sdk.persistence.ImageExportOptions;

public final class DatabaseFactory implements Factory<ImageExportOptions> {
  private final PageStorageProvider module;

  public DatabaseFactory(PageStorageProvider module) {
    this.module = module;
  }

  public static DatabaseFactory create(PageStorageProvider module) {
    return new DatabaseFactory(module);
  }

  public static ImageExportOptions provideDatabaseChecked(PageStorageProvider instance) {
    // A null from resolveStorageSettings makes checkNotNull throw a NullPointerException carrying
    // this message instead of handing null on.
    return Preconditions.checkNotNull(instance.resolveStorageSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ImageExportOptions provideDatabase() {
    return resolveDatabase(module);
  }

  @Override
  public ImageExportOptions get() {
    return provideDatabase();
  }

  public static ImageExportOptions resolveDatabase(PageStorageProvider instance) {
    return provideDatabaseChecked(instance);
  }
}
