/*
 * Fills the injected fields of a QRScannerActivity from three providers. The data manager and
 * event bus go through the two base-class injectors, and the presenter is set directly on the
 * activity's package-private field. Each injectMembers call pulls values from the providers again,
 * and the data manager provider is asked once for each base injector that takes it.
 */
package com.valvatia.sip.ui.qrscanner;

import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QRScannerActivityMembersInjector implements MembersInjector<QRScannerActivity> {
    private final Provider<DataManager> dataManagerProvider;
    /**
     * Despite its name, this provider supplies the EventBus passed to injectEventBus.
     */
    private final Provider<EventBus> preferencesProvider;
    private final Provider<QRScannerPresenter> presenterProvider;

    public QRScannerActivityMembersInjector(Provider<DataManager> dataManagerProvider, Provider<EventBus> preferencesProvider, Provider<QRScannerPresenter> presenterProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<QRScannerActivity> create(Provider<DataManager> dataManagerProvider, Provider<EventBus> preferencesProvider, Provider<QRScannerPresenter> presenterProvider) {
        return new QRScannerActivityMembersInjector(dataManagerProvider, preferencesProvider, presenterProvider);
    }


    @Override
    public void injectMembers(QRScannerActivity instance) {
        BaseActivityInjector.injectDataManager(instance, dataManagerProvider.get());
        BaseActivityInjector.injectEventBus(instance, preferencesProvider.get());
        ActivityComponentInjector.injectDataManager(instance, dataManagerProvider.get());
        // The presenter is set last, after the base-class fields have been filled.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Writes the field directly, so this class must stay in the same package as the activity's
     * package-private presenter field.
     */
    public static void injectPresenter(QRScannerActivity instance, QRScannerPresenter value){
        instance.presenter = value;
    }
}
