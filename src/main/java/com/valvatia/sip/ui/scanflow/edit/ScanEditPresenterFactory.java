/*
 * Dagger factory for the presenter: one shared stateless instance whose get, newInstance and
 * provideInstance each build a new presenter with no dependencies.
 */
package com.valvatia.sip.ui.scanflow.edit;

public final class ScanEditPresenterFactory implements dagger.internal.Factory<ScanEditPresenter> {

    private static final ScanEditPresenterFactory INSTANCE = new ScanEditPresenterFactory();

    public static ScanEditPresenterFactory create() {
        return INSTANCE;
    }

    public static ScanEditPresenter newInstance() {
        return new ScanEditPresenter();
    }

    public static ScanEditPresenter provideInstance() {
        return new ScanEditPresenter();
    }

    @Override
    public ScanEditPresenter get() {
        return provideInstance();
    }
}
