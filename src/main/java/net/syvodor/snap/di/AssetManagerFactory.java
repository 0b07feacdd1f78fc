/*
 * Supplies the AssetManager binding from AppModule.getAssets, passing through provideAssetManager
 * and proxyProvideAssetManager, which rejects null. Each get() asks the module afresh.
 */
package net.syvodor.snap.di;

import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssetManagerFactory implements Factory<AssetManager> {

    private final AppModule appModule;

    public AssetManagerFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public AssetManager get() {
        return provideAssetManager(appModule);
    }

    public static AssetManagerFactory create(AppModule appModule) {
        return new AssetManagerFactory(appModule);
    }

    public static AssetManager proxyProvideAssetManager(AppModule instance) {
        // getAssets dereferences the module's Application, so a module built without one throws
        // NullPointerException inside the module, before this check runs.
        AssetManager assetManager = instance.getAssets();
        Preconditions.checkNotNull(assetManager, "Cannot return null from a non-@Nullable @Provides method");
        return assetManager;
    }

    public static AssetManager provideAssetManager(AppModule instance) {
        return proxyProvideAssetManager(instance);
    }
}
