package net.syvodor.snap.blob;

import e.a.e_2;

import h.b.c_2;

import net.syvodor.snap.intelligence.DocumentClassifier;
import net.syvodor.snap.path.BlobPaths;
import net.syvodor.snap.persistence.BlobStoreStrategy;

/**
 * Builds a new BlobFactory on every get() from the three inputs.
 */
public final class BlobFactoryProvider implements e_2 {
  private final c_2<BlobStoreStrategy> strategyProvider;
  
  private final c_2<BlobPaths> blobPathsProvider;
  
  private final c_2<DocumentClassifier> classifierProvider;
  
  public BlobFactoryProvider(c_2<BlobStoreStrategy> strategyProvider, c_2<BlobPaths> blobPathsProvider, c_2<DocumentClassifier> classifierProvider) {
    this.strategyProvider = strategyProvider;
    this.blobPathsProvider = blobPathsProvider;
    this.classifierProvider = classifierProvider;
  }
  
  public static BlobFactoryProvider create(c_2<BlobStoreStrategy> strategyProvider, c_2<BlobPaths> blobPathsProvider, c_2<DocumentClassifier> classifierProvider) {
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
   * Java evaluates arguments left to right, so the inputs are obtained as strategy, paths, then
   * classifier. If any of them throws, no BlobFactory is built.
   */
  public static BlobFactory provideBlobFactory(c_2<BlobStoreStrategy> strategyProvider, c_2<BlobPaths> blobPathsProvider, c_2<DocumentClassifier> classifierProvider) {
    return new BlobFactory(strategyProvider.get(), blobPathsProvider.get(), classifierProvider.get());
  }
  
  /**
   * Overload for callers that already hold the three instances.
   */
  public static BlobFactory provideBlobFactory(BlobStoreStrategy strategyProvider, BlobPaths blobPathsProvider, DocumentClassifier classifierProvider) {
    return new BlobFactory(strategyProvider, blobPathsProvider, classifierProvider);
  }
}
