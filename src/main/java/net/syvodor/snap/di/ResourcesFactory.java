/*
 * Supplies the Resources binding from AppModule.getResources, passing through provideResources and
 * proxyProvideResources, which rejects null. Each get() asks the module again.
 */
package net.syvodor.snap.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory implements Factory<Resources> {

    private final AppModule appModule;

    public ResourcesFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public Resources get() {
        return provideResources(appModule);
    }

    public static ResourcesFactory create(AppModule appModule) {
        return new ResourcesFactory(appModule);
    }

    public static Resources proxyProvideResources(AppModule instance) {
        // getResources dereferences the held Application, so it requires a module built with a
        // non-null Application.
        Resources resources = instance.getResources();
        Preconditions.checkNotNull(resources, "Cannot return null from a non-@Nullable @Provides method");
        return resources;
    }

    public static Resources provideResources(AppModule instance) {
        return proxyProvideResources(instance);
    }
}
