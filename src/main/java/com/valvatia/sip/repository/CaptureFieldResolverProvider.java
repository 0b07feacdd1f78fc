/*
 * Dagger factory for CaptureFieldResolver. get pulls a capture model from the injected provider
 * and builds a new resolver on every call. createFrom skips the provider and wraps a model passed
 * in directly.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.database.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaptureFieldResolverProvider implements Factory<CaptureFieldResolver> {
    private final Provider<AnalyticsTracker> provider;

    public static CaptureFieldResolverProvider create(Provider<AnalyticsTracker> provider) {
        return new CaptureFieldResolverProvider(provider);
    }

    /**
     * Calls provider.get on every invocation, so how often a model is created is left to that
     * provider.
     */
    public static CaptureFieldResolver provide(Provider<AnalyticsTracker> provider) {
        return new CaptureFieldResolver(provider.get());
    }

    public static CaptureFieldResolver createFrom(AnalyticsTracker captureModel) {
        return new CaptureFieldResolver(captureModel);
    }

    @Override
    public CaptureFieldResolver get() {
        return provide(this.provider);
    }

    public CaptureFieldResolverProvider(Provider<AnalyticsTracker> provider) {
        this.provider = provider;
    }
}
