/*
 * javax.inject Provider whose untyped get() forwards to getSapManager, making GalleroSdk's manager
 * available for injection; every instance returns that same object.
 */
package net.syvodor.snap.sdk;

import android.app.Application;

import io.gallero.sap.SapManager;

import javax.inject.Inject;
import javax.inject.Provider;

public class SapManagerProvider implements Provider {
    private final Application application;

    @Inject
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
