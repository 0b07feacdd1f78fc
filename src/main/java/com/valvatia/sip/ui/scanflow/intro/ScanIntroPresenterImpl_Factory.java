/*
 * Creates ScanIntroPresenterImpl instances for the injection framework. create() hands out the one
 * shared factory, and every get() builds a new presenter through newInstance, so any reuse is left
 * to the component's scope.
 */
package com.valvatia.sip.ui.scanflow.intro;

import dagger.internal.Factory;

public final class ScanIntroPresenterImpl_Factory implements Factory<ScanIntroPresenterImpl> {
    /**
     * A stateless singleton, yet get(), createInstance and newInstance each return a new
     * presenter.
     */
    private static final ScanIntroPresenterImpl_Factory INSTANCE = new ScanIntroPresenterImpl_Factory();

    public ScanIntroPresenterImpl_Factory() {
    }

    public static ScanIntroPresenterImpl_Factory create() {
        return INSTANCE;
    }

    public static ScanIntroPresenterImpl createInstance() {
        return new ScanIntroPresenterImpl();
    }

    public static ScanIntroPresenterImpl newInstance() {
        return new ScanIntroPresenterImpl();
    }

    @Override
    public ScanIntroPresenterImpl get() {
        // Delegates, so get() and newInstance always behave the same.
        return newInstance();
    }
}
