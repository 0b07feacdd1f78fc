/*
 * Dagger factory that fetches the Context and the document, page and blob store strategies from
 * their providers. It passes them, in that order, to IntelligenceStorage's constructor. There is
 * no module and no null check, since new never yields null.
 */
package net.syvodor.snap.intelligence;

import android.content.Context;
import net.syvodor.snap.persistence.BlobStoreStrategy;
import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.persistence.PageStoreStrategy;

/**
 * Every get() builds a new IntelligenceStorage on the three stores.
 */
public final class IntelligenceStorage_Factory implements dagger.internal.Factory<IntelligenceStorage> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  private final javax.inject.Provider<PageStoreStrategy> pageStoreStrategyProvider;

  /**
   * Supplies the BlobStoreStrategy whose blobs folder IntelligenceStorage.initialize searches for
   * OCR data.
   */
  private final javax.inject.Provider<BlobStoreStrategy> blobStoreStrategyProvider;

  public IntelligenceStorage_Factory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider, javax.inject.Provider<PageStoreStrategy> pageStoreStrategyProvider, javax.inject.Provider<BlobStoreStrategy> blobStoreStrategyProvider) {
    this.contextProvider = contextProvider;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.pageStoreStrategyProvider = pageStoreStrategyProvider;
    this.blobStoreStrategyProvider = blobStoreStrategyProvider;
  }

  /**
   * Equivalent to the constructor. It adds no checks, so a null provider only fails when get()
   * uses it.
   */
  public static IntelligenceStorage_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider, javax.inject.Provider<PageStoreStrategy> pageStoreStrategyProvider, javax.inject.Provider<BlobStoreStrategy> blobStoreStrategyProvider) {
    return new IntelligenceStorage_Factory(contextProvider, documentStoreStrategyProvider, pageStoreStrategyProvider, blobStoreStrategyProvider);
  }

  @Override
  public IntelligenceStorage get() {
    // Each call builds a separate IntelligenceStorage. The providers are asked left to right, and
    // if one throws, the constructor is never reached.
    return new IntelligenceStorage(contextProvider.get(), documentStoreStrategyProvider.get(), pageStoreStrategyProvider.get(), blobStoreStrategyProvider.get());
  }
}
