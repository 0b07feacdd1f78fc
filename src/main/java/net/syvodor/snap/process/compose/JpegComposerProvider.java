/*
 * Supplies JpegComposer instances for Dagger: get() runs provide(), which resolves a document
 * store and a page store from the two stored Providers and constructs a new JpegComposer on each
 * call. provideFromInstances builds one from stores already in hand, and create wraps the
 * Providers.
 */
package net.syvodor.snap.process.compose;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.persistence.PageStoreStrategy;

public final class JpegComposerProvider implements Factory<JpegComposer> {
  private final Provider<DocumentStoreStrategy> documentStoreProvider;

  private final Provider<PageStoreStrategy> pageStoreProvider;

  public JpegComposerProvider(Provider<DocumentStoreStrategy> documentStoreProvider,
      Provider<PageStoreStrategy> pageStoreProvider) {
    this.documentStoreProvider = documentStoreProvider;
    this.pageStoreProvider = pageStoreProvider;
  }

  public static JpegComposerProvider create(Provider<DocumentStoreStrategy> documentStoreProvider,
      Provider<PageStoreStrategy> pageStoreProvider) {
    return new JpegComposerProvider(documentStoreProvider, pageStoreProvider);
  }

  public JpegComposer provide() {
    return provideFromProviders(documentStoreProvider, pageStoreProvider);
  }

  @Override
  public JpegComposer get() {
    return provide();
  }

  public static JpegComposer provideFromProviders(Provider<DocumentStoreStrategy> documentStoreProvider,
      Provider<PageStoreStrategy> pageStoreProvider) {
    // The document store comes first, then the page store, matching JpegComposer's constructor;
    // each Provider is asked once per call.
    return new JpegComposer(documentStoreProvider.get(), pageStoreProvider.get());
  }

  public static JpegComposer provideFromInstances(DocumentStoreStrategy documentStore,
      PageStoreStrategy pageStore) {
    return new JpegComposer(documentStore, pageStore);
  }
}
