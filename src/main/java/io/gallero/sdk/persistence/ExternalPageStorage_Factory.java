package io.gallero.sdk.persistence;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds ExternalPageStorage from an application and image export options.
 * get() reads both providers and constructs a fresh instance on every call, with no caching. The
 * static create overload that takes plain values skips the providers altogether.
 */
public final class ExternalPageStorage_Factory implements Factory<ExternalPageStorage> {
    private final Provider<Application> applicationProvider;
    private final Provider<ImageExportOptions> settingsProvider;

    public ExternalPageStorage_Factory(Provider<Application> applicationProvider, Provider<ImageExportOptions> settingsProvider) {
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Only wraps the providers; nothing is read from them until get().
     */
    public static ExternalPageStorage_Factory create(Provider<Application> applicationProvider, Provider<ImageExportOptions> settingsProvider) {
        return new ExternalPageStorage_Factory(applicationProvider, settingsProvider);
    }

    public static ExternalPageStorage newInstance(Provider<Application> applicationProvider, Provider<ImageExportOptions> settingsProvider) {
        // Each provider is called once per instance built.
        return new ExternalPageStorage(applicationProvider.get(), settingsProvider.get());
    }

    public static ExternalPageStorage create(Application application, ImageExportOptions settings) {
        return new ExternalPageStorage(application, settings);
    }

    @Override
    public ExternalPageStorage get() {
        return ExternalPageStorage_Factory.newInstance(this.applicationProvider, this.settingsProvider);
    }

}
