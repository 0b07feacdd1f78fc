package com.valvatia.sip.ui.scanflow.intro;

import dagger.internal.Factory;

public final class ScanIntroPresenterFactory implements Factory<ScanIntroPresenter> {
    /**
     * A stateless singleton, yet get(), createInstance and newInstance each return a new
     * presenter.
     */
    private static final ScanIntroPresenterFactory INSTANCE = new ScanIntroPresenterFactory();

    public ScanIntroPresenterFactory() {
    }

    public static ScanIntroPresenterFactory getInstance() {
        return INSTANCE;
    }

    public static ScanIntroPresenter createInstance() {
        return new ScanIntroPresenter();
    }

    public static ScanIntroPresenter newInstance() {
        return new ScanIntroPresenter();
    }

    @Override
    public ScanIntroPresenter get() {
        return newInstance();
    }
}
