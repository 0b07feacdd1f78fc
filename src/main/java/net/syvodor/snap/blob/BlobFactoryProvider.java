/*
 * Dagger factory that builds a BlobFactory from three injected providers: a store strategy, blob
 * paths and a document classifier. get() forwards to createInstance(), which calls the static
 * provideBlobFactory overload that takes providers. That overload pulls one instance from each
 * provider and hands them to the BlobFactory constructor. Each get() constructs a new BlobFactory;
 * whether its three parts are shared depends on the providers passed in.
 */
package net.syvodor.snap.blob;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.syvodor.snap.intelligence.DocumentClassifier;
import net.syvodor.snap.path.BlobPaths;
import net.syvodor.snap.persistence.BlobStoreStrategy;

public final class BlobFactoryProvider implements Factory {
  private final Provider<BlobStoreStrategy> strategyProvider;
  
  private final Provider<BlobPaths> blobPathsProvider;
  
  private final Provider<DocumentClassifier> classifierProvider;
  
  public BlobFactoryProvider(Provider<BlobStoreStrategy> strategyProvider, Provider<BlobPaths> blobPathsProvider, Provider<DocumentClassifier> classifierProvider) {
    this.strategyProvider = strategyProvider;
    this.blobPathsProvider = blobPathsProvider;
    this.classifierProvider = classifierProvider;
  }
  
  public static BlobFactoryProvider create(Provider<BlobStoreStrategy> strategyProvider, Provider<BlobPaths> blobPathsProvider, Provider<DocumentClassifier> classifierProvider) {
    return new BlobFactoryProvider(strategyProvider, blobPathsProvider, classifierProvider);
  }
  
  public BlobFactory createInstance() {
    return provideBlobFactory(strategyProvider, blobPathsProvider, classifierProvider);
  }
  
  @Override
  public Object get() {
    return createInstance();
  }
  
  /**
   * Calls get() on each provider left to right (strategy, paths, classifier) when the factory is
   * built, not when this provider object was created.
   */
  public static BlobFactory provideBlobFactory(Provider<BlobStoreStrategy> strategyProvider, Provider<BlobPaths> blobPathsProvider, Provider<DocumentClassifier> classifierProvider) {
    return new BlobFactory(strategyProvider.get(), blobPathsProvider.get(), classifierProvider.get());
  }
  
  /**
   * Overload for callers that already hold the three instances, so no provider lookup happens.
   */
  public static BlobFactory provideBlobFactory(BlobStoreStrategy strategyProvider, BlobPaths blobPathsProvider, DocumentClassifier classifierProvider) {
    return new BlobFactory(strategyProvider, blobPathsProvider, classifierProvider);
  }
}
