/*
 * Dagger Factory for MultipleDocumentsDraftExtractor that needs only preferences. Every instance
 * it builds comes from the injected constructor, so the JPEG preference is read at build time.
 */
package net.syvodor.snap.process.draft;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultipleDocumentsDraftExtractor_Factory implements Factory<MultipleDocumentsDraftExtractor> {
  private final Provider<SharedPreferences> preferencesProvider;

  public MultipleDocumentsDraftExtractor_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MultipleDocumentsDraftExtractor get() {
    // Builds a new extractor per call, asking the provider for preferences again each time.
    return provideInstance(preferencesProvider);
  }

  public static MultipleDocumentsDraftExtractor_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new MultipleDocumentsDraftExtractor_Factory(preferencesProvider);
  }

  public static MultipleDocumentsDraftExtractor provideInstance(Provider<SharedPreferences> preferencesProvider) {
    // The extension of the returned extractor is fixed at this moment from the current preference
    // value.
    return new MultipleDocumentsDraftExtractor(preferencesProvider.get());
  }

  public static MultipleDocumentsDraftExtractor newMultipleDocumentsDraftExtractor(SharedPreferences preferences) {
    return new MultipleDocumentsDraftExtractor(preferences);
  }
}
