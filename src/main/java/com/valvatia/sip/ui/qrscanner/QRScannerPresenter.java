/*
 * Holds the data manager for the QR scanner screen and stores each scanned code's text in it as
 * the scope request. Attaching a view only defers to BasePresenter.
 */
package com.valvatia.sip.ui.qrscanner;

import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.di.scope.PerComponentScope;
import com.valvatia.sip.database.DataManager;

import javax.inject.Inject;

@PerComponentScope
public class QRScannerPresenter extends BasePresenter<QRScannerView> {
    private final DataManager dataManager;

    @Inject
    QRScannerPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(QRScannerView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * Package-private, so only classes in this package can call it; the text is passed on
     * unchanged.
     */
    void submitScanResult(String res){
        this.dataManager.setScopeRequest(res);
    }

}
