package io.gallero.sdk.persistence;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a PageStorageProcessor from a PageStorage and image export options.
 * get() fetches both values from their providers and constructs a new processor on every call, and
 * no instance is cached here.
 */
public final class PageStorageProcessor_Factory
implements Factory<PageStorageProcessor> {
    private final Provider<PageStorage> pageStorageProvider;
    private final Provider<ImageExportOptions> settingsProvider;

    public PageStorageProcessor_Factory(Provider<PageStorage> pageStorageProvider, Provider<ImageExportOptions> settingsProvider) {
        this.pageStorageProvider = pageStorageProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PageStorageProcessor_Factory create(Provider<PageStorage> pageStorageProvider, Provider<ImageExportOptions> settingsProvider) {
        // Only keeps the providers; nothing is read until get().
        return new PageStorageProcessor_Factory(pageStorageProvider, settingsProvider);
    }

    public static PageStorageProcessor newInstance(Provider<PageStorage> pageStorageProvider, Provider<ImageExportOptions> settingsProvider) {
        // The providers are read in argument order, storage first and then settings.
        return new PageStorageProcessor(pageStorageProvider.get(), settingsProvider.get());
    }

    /**
     * Does the same construction from values already at hand, without providers.
     */
    public static PageStorageProcessor create(PageStorage pageStorage, ImageExportOptions imageExportOptions) {
        return new PageStorageProcessor(pageStorage, imageExportOptions);
    }

    @Override
    public PageStorageProcessor get() {
        return PageStorageProcessor_Factory.newInstance(this.pageStorageProvider, this.settingsProvider);
    }

}
