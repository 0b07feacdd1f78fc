/*
 * Dagger factory for the SdkRepository. Each get() fetches the Android Context and the
 * PageFileManager from their providers and has AppModule.createSdkRepository build the repository.
 * A null result is rejected with NullPointerException.
 */
package net.syvodor.snap.di;

import android.content.Context;
import app.sdk.core.repository.SdkRepository;
import io.gallero.sdk.persistence.PageFileManager;

/**
 * Every get() asks AppModule.createSdkRepository for a repository over the page file store.
 */
public final class SdkRepositoryFactory implements dagger.internal.Factory<SdkRepository> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Yields the PageFileManager that the module receives as its second argument.
   */
  private final javax.inject.Provider<PageFileManager> pageFileStoreProvider;

  public SdkRepositoryFactory(AppModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PageFileManager> pageFileStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pageFileStoreProvider = pageFileStoreProvider;
  }

  public static SdkRepositoryFactory create(AppModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PageFileManager> pageFileStoreProvider) {
    return new SdkRepositoryFactory(module, contextProvider, pageFileStoreProvider);
  }

  @Override
  public SdkRepository get() {
    // The context is fetched before the file manager, on every call, and this factory keeps
    // neither.
    return provideSdkRepositoryInstance(module, contextProvider.get(), pageFileStoreProvider.get());
  }

  /**
   * Can be called with ready instances and skips the providers; the null check still applies.
   */
  public static SdkRepository provideSdkRepositoryInstance(AppModule module, Context context, PageFileManager pageFileStore) {
    return dagger.internal.Preconditions.checkNotNull(module.createSdkRepository(context, pageFileStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
