package net.syvodor.snap.blob;

import android.app.DownloadManager;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import e.a.e_2;

import h.b.c_2;

import net.syvodor.snap.persistence.BlobStoreStrategy;

/**
 * Builds a new BlobManager on every get(). It needs a BlobFactory, so that input must be
 * resolvable whenever this one is.
 */
public final class BlobManagerFactory implements e_2 {
  private final c_2<BlobStoreStrategy> strategyProvider;
  
  private final c_2<DownloadManager> downloadManagerProvider;
  
  private final c_2<SharedPreferences> preferencesProvider;
  
  private final c_2<AssetManager> assetManagerProvider;
  
  private final c_2<BlobFactory> factoryProvider;
  
  public BlobManagerFactory(c_2<BlobStoreStrategy> strategyProvider, c_2<DownloadManager> downloadManagerProvider, c_2<SharedPreferences> preferencesProvider, c_2<AssetManager> assetManagerProvider, c_2<BlobFactory> factoryProvider) {
    this.strategyProvider = strategyProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.factoryProvider = factoryProvider;
  }
  
  public static BlobManagerFactory create(c_2<BlobStoreStrategy> strategyProvider, c_2<DownloadManager> downloadManagerProvider, c_2<SharedPreferences> preferencesProvider, c_2<AssetManager> assetManagerProvider, c_2<BlobFactory> factoryProvider) {
    return new BlobManagerFactory(strategyProvider, downloadManagerProvider, preferencesProvider, assetManagerProvider, factoryProvider);
  }
  
  public BlobManager createInstance() {
    return provideBlobManager(strategyProvider, downloadManagerProvider, preferencesProvider, assetManagerProvider, factoryProvider);
  }
  
  @Override
  public Object get() {
    return createInstance();
  }
  
  /**
   * The inputs are obtained left to right: strategy, download manager, preferences, assets, then
   * factory. They are passed in the same positions the BlobManager constructor takes them.
   */
  public static BlobManager provideBlobManager(c_2<BlobStoreStrategy> strategyProvider, c_2<DownloadManager> downloadManagerProvider, c_2<SharedPreferences> preferencesProvider, c_2<AssetManager> assetManagerProvider, c_2<BlobFactory> factoryProvider) {
    return new BlobManager(strategyProvider.get(), downloadManagerProvider.get(), preferencesProvider.get(), assetManagerProvider.get(), factoryProvider.get());
  }
  
  /**
   * Overload for callers that already hold all five instances.
   */
  public static BlobManager provideBlobManager(BlobStoreStrategy strategyProvider, DownloadManager downloadManagerProvider, SharedPreferences preferencesProvider, AssetManager assetManagerProvider, BlobFactory factoryProvider) {
    return new BlobManager(strategyProvider, downloadManagerProvider, preferencesProvider, assetManagerProvider, factoryProvider);
  }
}
