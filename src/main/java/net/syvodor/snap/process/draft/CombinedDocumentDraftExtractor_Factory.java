/*
 * Dagger Factory that builds CombinedDocumentDraftExtractor from two providers. get() delegates to
 * provideInstance, which asks each provider for a value on every call. create only wraps the
 * providers. newCombinedDocumentDraftExtractor bypasses providers and takes ready dependencies.
 */
package net.syvodor.snap.process.draft;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.syvodor.snap.persistence.DocumentStoreStrategy;

public final class CombinedDocumentDraftExtractor_Factory implements Factory<CombinedDocumentDraftExtractor> {
  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;
  private final Provider<SharedPreferences> preferencesProvider;

  public CombinedDocumentDraftExtractor_Factory(Provider<DocumentStoreStrategy> documentStoreStrategyProvider, Provider<SharedPreferences> preferencesProvider) {
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CombinedDocumentDraftExtractor get() {
    // Each call constructs a new extractor; whether its dependencies are shared depends on the
    // providers passed in.
    return provideInstance(documentStoreStrategyProvider, preferencesProvider);
  }

  public static CombinedDocumentDraftExtractor_Factory create(Provider<DocumentStoreStrategy> documentStoreStrategyProvider, Provider<SharedPreferences> preferencesProvider) {
    return new CombinedDocumentDraftExtractor_Factory(documentStoreStrategyProvider, preferencesProvider);
  }

  public static CombinedDocumentDraftExtractor provideInstance(Provider<DocumentStoreStrategy> documentStoreStrategyProvider, Provider<SharedPreferences> preferencesProvider) {
    // Providers are queried in constructor parameter order: store strategy first, then
    // preferences.
    return new CombinedDocumentDraftExtractor(documentStoreStrategyProvider.get(), preferencesProvider.get());
  }

  public static CombinedDocumentDraftExtractor newCombinedDocumentDraftExtractor(DocumentStoreStrategy documentStoreStrategy, SharedPreferences preferences) {
    return new CombinedDocumentDraftExtractor(documentStoreStrategy, preferences);
  }
}
