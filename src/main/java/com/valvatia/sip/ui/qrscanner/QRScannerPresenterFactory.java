/*
 * Builds QRScannerPresenter instances for injection. get delegates to provideInstance, which
 * resolves the data manager from its provider on each call, while newInstance takes an already
 * resolved DataManager. The factory keeps no instance, so each get builds a new presenter.
 */
package com.valvatia.sip.ui.qrscanner;

import com.valvatia.sip.database.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QRScannerPresenterFactory implements Factory<QRScannerPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public QRScannerPresenterFactory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static QRScannerPresenterFactory create(Provider<DataManager> dataManagerProvider) {
        return new QRScannerPresenterFactory(dataManagerProvider);
    }


    public static QRScannerPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
        // The presenter's constructor is package-private, so this factory must stay in the same
        // package.
        return new QRScannerPresenter(dataManagerProvider.get());
    }


    public static QRScannerPresenter newInstance(DataManager dataManager) {
        return new QRScannerPresenter(dataManager);
    }

    @Override
    public QRScannerPresenter get() {
        return provideInstance(dataManagerProvider);
    }
}
