/*
 * Supplies the SapManager binding that AppModule's feature gates consult. get() resolves the
 * Application from its provider and passes it through provideSapManager and proxyProvideSapManager
 * to AppModule.createSapManager, rejecting a null result. That method builds a new
 * SapManagerProvider on each call, and this factory caches nothing. So sharing one SapManager
 * across feature checks relies on the component applying the method's @Singleton scope.
 */
package net.syvodor.snap.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;

import javax.inject.Provider;

/**
 * A creation functor for instances of {@link io.gallero.sap.SapManager}. Create instances using {@link AppModule#createSapManager(Application)}.
 *
 * @see io.gallero.sap.SapManager
 * @see AppModule#createSapManager(Application)
 */
public final class SapManagerFactory implements Factory<SapManager> {
    private final AppModule module;

    private final Provider<Application> applicationProvider;

    public SapManagerFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SapManager get() {
        return provideSapManager(module, applicationProvider);
    }

    public static SapManagerFactory create(AppModule module,
            Provider<Application> applicationProvider) {
        return new SapManagerFactory(module, applicationProvider);
    }

    public static SapManager provideSapManager(AppModule module, Provider<Application> applicationProvider) {
        // The Application is resolved only when a SapManager is requested, not when the factory is
        // created.
        return proxyProvideSapManager(module, applicationProvider.get());
    }

    public static SapManager proxyProvideSapManager(AppModule instance, Application application) {
        // A null from the provider's getSapManager would surface here as NullPointerException.
        SapManager sapManager = instance.createSapManager(application);
        Preconditions.checkNotNull(sapManager, "Cannot return null from a non-@Nullable @Provides method");
        return sapManager;
    }
}
