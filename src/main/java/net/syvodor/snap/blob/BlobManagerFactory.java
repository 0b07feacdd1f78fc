/*
 * Dagger factory that wires a BlobManager from five dependencies: the store strategy, the Android
 * DownloadManager, SharedPreferences, the AssetManager and a BlobFactory. Calls flow from get() to
 * createInstance() to provideBlobManager(Provider...). That overload resolves each provider once
 * and passes the results by position to the BlobManager constructor. Both provideBlobManager
 * overloads use the same argument order, so a change to BlobManager's constructor must be mirrored
 * in both.
 */
package net.syvodor.snap.blob;

import android.app.DownloadManager;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.syvodor.snap.persistence.BlobStoreStrategy;

public final class BlobManagerFactory implements Factory {
  private final Provider<BlobStoreStrategy> strategyProvider;
  
  private final Provider<DownloadManager> downloadManagerProvider;
  
  private final Provider<SharedPreferences> preferencesProvider;
  
  private final Provider<AssetManager> assetManagerProvider;
  
  private final Provider<BlobFactory> factoryProvider;
  
  /**
   * Only stores the providers; nothing is resolved until get() is called, so building this factory
   * creates no dependencies.
   */
  public BlobManagerFactory(Provider<BlobStoreStrategy> strategyProvider, Provider<DownloadManager> downloadManagerProvider, Provider<SharedPreferences> preferencesProvider, Provider<AssetManager> assetManagerProvider, Provider<BlobFactory> factoryProvider) {
    this.strategyProvider = strategyProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.factoryProvider = factoryProvider;
  }
  
  public static BlobManagerFactory create(Provider<BlobStoreStrategy> strategyProvider, Provider<DownloadManager> downloadManagerProvider, Provider<SharedPreferences> preferencesProvider, Provider<AssetManager> assetManagerProvider, Provider<BlobFactory> factoryProvider) {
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
   * Resolves providers left to right; if one throws, construction stops before any BlobManager
   * exists, and providers later in the list are not called.
   */
  public static BlobManager provideBlobManager(Provider<BlobStoreStrategy> strategyProvider, Provider<DownloadManager> downloadManagerProvider, Provider<SharedPreferences> preferencesProvider, Provider<AssetManager> assetManagerProvider, Provider<BlobFactory> factoryProvider) {
    return new BlobManager(strategyProvider.get(), downloadManagerProvider.get(), preferencesProvider.get(), assetManagerProvider.get(), factoryProvider.get());
  }
  
  /**
   * Direct overload for callers that already hold all five instances.
   */
  public static BlobManager provideBlobManager(BlobStoreStrategy strategyProvider, DownloadManager downloadManagerProvider, SharedPreferences preferencesProvider, AssetManager assetManagerProvider, BlobFactory factoryProvider) {
    return new BlobManager(strategyProvider, downloadManagerProvider, preferencesProvider, assetManagerProvider, factoryProvider);
  }
}
