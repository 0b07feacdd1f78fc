/*
 * Dagger factory that builds a CaptureStoreImpl around a DataRepository.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.database.DataRepository;

public final class DbHelperProvider implements dagger.internal.Factory<CaptureStoreImpl> {
    private final javax.inject.Provider<DataRepository> provider;

    public DbHelperProvider(javax.inject.Provider<DataRepository> provider) {
        this.provider = provider;
    }

    public static DbHelperProvider create(javax.inject.Provider<DataRepository> provider) {
        return new DbHelperProvider(provider);
    }

    public static CaptureStoreImpl provide(javax.inject.Provider<DataRepository> provider) {
        return new CaptureStoreImpl(provider.get());
    }

    /**
     * Skips the provider when a DataRepository is already in hand.
     */
    public static CaptureStoreImpl createFromDb(DataRepository dbHelper) {
        return new CaptureStoreImpl(dbHelper);
    }

    @Override
    public CaptureStoreImpl get() {
        return provide(this.provider);
    }
}
