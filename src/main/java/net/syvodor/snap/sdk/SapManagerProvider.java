package net.syvodor.snap.sdk;

import android.app.Application;

import io.gallero.sap.SapManager;

import h.b.a_2;
import h.b.c_2;

public class SapManagerProvider implements c_2 {
    private final Application application;

    @a_2
    public SapManagerProvider(Application application) {
        this.application = application;
    }

    /**
     * Returns the process-wide manager. Throws IllegalStateException until GalleroSdk.initialize
     * has run.
     */
    public SapManager getSapManager() {
        return GalleroSdk.getInstance();
    }

    @Override
    public Object get() {
        return getSapManager();
    }
}
