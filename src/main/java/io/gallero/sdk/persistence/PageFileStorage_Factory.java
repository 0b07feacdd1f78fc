package io.gallero.sdk.persistence;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that produces PageFileManager instances from a PageStorageProcessor and a
 * PageStorage. Each get() pulls both providers and constructs a new manager, so nothing is shared
 * between calls unless the providers return the same objects.
 */
public final class PageFileStorage_Factory
implements Factory<PageFileManager> {
    private final Provider<PageStorageProcessor> processorProvider;
    private final Provider<PageStorage> pageStorageProvider;

    public PageFileStorage_Factory(Provider<PageStorageProcessor> processorProvider, Provider<PageStorage> pageStorageProvider) {
        this.processorProvider = processorProvider;
        this.pageStorageProvider = pageStorageProvider;
    }

    /**
     * Stores the providers without reading them; their values are fetched later in get().
     */
    public static PageFileStorage_Factory create(Provider<PageStorageProcessor> processorProvider, Provider<PageStorage> pageStorageProvider) {
        return new PageFileStorage_Factory(processorProvider, pageStorageProvider);
    }

    public static PageFileManager newInstance(Provider<PageStorageProcessor> processorProvider, Provider<PageStorage> pageStorageProvider) {
        return new PageFileManager(processorProvider.get(), pageStorageProvider.get());
    }

    @Override
    public PageFileManager get() {
        return PageFileStorage_Factory.newInstance(this.processorProvider, this.pageStorageProvider);
    }

    /**
     * Builds a manager directly from ready values, bypassing the providers.
     */
    public static PageFileManager create(PageStorageProcessor pageStorageProcessor, PageStorage pageStorage) {
        return new PageFileManager(pageStorageProcessor, pageStorage);
    }
}
