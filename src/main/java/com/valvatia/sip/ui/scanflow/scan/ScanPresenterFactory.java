/*
 * Dagger factory for ScanPresenter. It holds one provider per constructor argument and draws a
 * fresh value from each whenever a presenter is built. get delegates to the static
 * provideInstance, so both paths construct presenters the same way. newInstance skips the
 * providers for callers that already hold the values.
 */
package com.valvatia.sip.ui.scanflow.scan;

import android.content.Context;

import com.valvatia.sip.database.DataManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link ScanPresenter} instances from the providers of its constructor arguments.
 */
public final class ScanPresenterFactory implements Factory<ScanPresenter> {
    /**
     * Providers are stored unresolved, so their values are fetched for each presenter built, not
     * once at construction.
     */
    private final Provider<Context> contextProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<ScanLifecycleListener> lifecycleListenerProvider;

    public ScanPresenterFactory(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<ScanLifecycleListener> lifecycleListenerProvider) {
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.lifecycleListenerProvider = lifecycleListenerProvider;
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static ScanPresenterFactory create(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<ScanLifecycleListener> lifecycleListenerProvider) {
        return new ScanPresenterFactory(contextProvider, dataManagerProvider, lifecycleListenerProvider);
    }

    public static ScanPresenter newInstance(Context context, DataManager dataManager, ScanLifecycleListener lifecycleListener) {
        return new ScanPresenter(context, dataManager, lifecycleListener);
    }

    @Override
    public ScanPresenter get() {
        return provideInstance(contextProvider, dataManagerProvider, lifecycleListenerProvider);
    }

    public static ScanPresenter provideInstance(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<ScanLifecycleListener> lifecycleListenerProvider) {
        // Providers are queried in argument order, context first. Each call yields a new
        // ScanPresenter, and nothing is cached here.
        return new ScanPresenter(contextProvider.get(), dataManagerProvider.get(), lifecycleListenerProvider.get());
    }
}
