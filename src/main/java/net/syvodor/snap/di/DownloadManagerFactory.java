/*
 * Supplies the DownloadManager binding from AppModule.getDownloadManager, passing through
 * provideDownloadManager and proxyProvideDownloadManager. Each get() looks the system service up
 * again through the module.
 */
package net.syvodor.snap.di;

import android.app.DownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadManagerFactory implements Factory<DownloadManager> {

    private final AppModule appModule;

    public DownloadManagerFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public DownloadManager get() {
        return provideDownloadManager(appModule);
    }

    public static DownloadManagerFactory create(AppModule appModule) {
        return new DownloadManagerFactory(appModule);
    }

    public static DownloadManager proxyProvideDownloadManager(AppModule instance) {
        DownloadManager downloadManager = instance.getDownloadManager();
        // The module passes getSystemService's result through unchecked, so a device without the
        // download service fails here with NullPointerException.
        Preconditions.checkNotNull(downloadManager, "Cannot return null from a non-@Nullable @Provides method");
        return downloadManager;
    }

    public static DownloadManager provideDownloadManager(AppModule instance) {
        return proxyProvideDownloadManager(instance);
    }
}
