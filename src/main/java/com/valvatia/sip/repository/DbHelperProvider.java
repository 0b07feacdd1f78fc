package com.valvatia.sip.repository;

import com.valvatia.sip.database.DataRepository;

/**
 * Each get() builds a new CaptureStoreImpl from the repository the provider supplies; nothing is
 * cached here.
 */
public final class DbHelperProvider implements e.a.e_2<CaptureStoreImpl> {
    private final h.b.c_2<DataRepository> provider;

    public DbHelperProvider(h.b.c_2<DataRepository> provider) {
        this.provider = provider;
    }

    public static DbHelperProvider create(h.b.c_2<DataRepository> provider) {
        return new DbHelperProvider(provider);
    }

    public static CaptureStoreImpl provide(h.b.c_2<DataRepository> provider) {
        return new CaptureStoreImpl(provider.get());
    }

    public static CaptureStoreImpl createFromDb(DataRepository dbHelper) {
        return new CaptureStoreImpl(dbHelper);
    }

    @Override
    public CaptureStoreImpl get() {
        return provide(this.provider);
    }
}
