package io.gallero.sdk.persistence;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that wraps a PageStorageProcessor provider and builds a new SafePageProcessor on
 * every get(), reading the provider each time.
 */
public final class SafePageProcessor_Factory implements Factory<SafePageProcessor> {
    
    private final Provider<PageStorageProcessor> processorProvider;

    public SafePageProcessor_Factory(Provider<PageStorageProcessor> provider) {
        this.processorProvider = provider;
    }

    public static SafePageProcessor_Factory create(Provider<PageStorageProcessor> provider) {
        // Keeps the provider unread until get() is called.
        return new SafePageProcessor_Factory(provider);
    }

    public static SafePageProcessor newInstance(Provider<PageStorageProcessor> provider) {
        // Each SafePageProcessor gets whatever processor the provider returns at that moment.
        return new SafePageProcessor(provider.get());
    }

    @Override
    public SafePageProcessor get() {
        return SafePageProcessor_Factory.newInstance(this.processorProvider);
    }

    /**
     * Builds directly from a processor already at hand.
     */
    public static SafePageProcessor create(PageStorageProcessor processor) {
        return new SafePageProcessor(processor);
    }
    
}
