/*
 * Unscoped Dagger factory that keeps only the module; get() goes through the static helper, which
 * turns a null classifier from the module into a NullPointerException.
 */
package net.syvodor.snap.di;

import net.syvodor.snap.intelligence.DocumentClassifier;

/**
 * Every get() asks AppModule.createDocumentClassifier for a new classifier.
 */
public final class DocumentClassifierFactory implements dagger.internal.Factory<DocumentClassifier> {
  private final AppModule module;

  public DocumentClassifierFactory(AppModule module) {
    this.module = module;
  }

  /**
   * DaggerAppComponent uses this without DoubleCheck, so BlobFactory and the intelligent composer
   * receive whatever the module returns on each request.
   */
  public static DocumentClassifierFactory create(AppModule module) {
    return new DocumentClassifierFactory(module);
  }

  @Override
  public DocumentClassifier get() {
    return provideDocumentClassifierInstance(module);
  }

  public static DocumentClassifier provideDocumentClassifierInstance(AppModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.createDocumentClassifier(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
