/*
 * Supplies the PackageManager binding from AppModule.getPackageManager, passing through
 * providePackageManager and proxyProvidePackageManager, which rejects null. Each get() asks the
 * module again without caching.
 */
package net.syvodor.snap.di;

import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PackageManagerFactory implements Factory<PackageManager> {

    private final AppModule appModule;

    public PackageManagerFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public PackageManager get() {
        return providePackageManager(appModule);
    }

    public static PackageManagerFactory create(AppModule appModule) {
        return new PackageManagerFactory(appModule);
    }

    public static PackageManager proxyProvidePackageManager(AppModule instance) {
        // getPackageManager dereferences the module's Application, so a module built without one
        // throws NullPointerException inside the module, before this check runs.
        PackageManager packageManager = instance.getPackageManager();
        Preconditions.checkNotNull(packageManager, "Cannot return null from a non-@Nullable @Provides method");
        return packageManager;
    }

    public static PackageManager providePackageManager(AppModule instance) {
        return proxyProvidePackageManager(instance);
    }
}
