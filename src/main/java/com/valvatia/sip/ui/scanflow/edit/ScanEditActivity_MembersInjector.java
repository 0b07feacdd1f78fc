/*
 * Sets a ScanEditActivity's injected fields. injectMembers pulls a value from a stored provider
 * for each write: the data manager and event bus go into the base activity through
 * BaseActivityInjector, the data manager goes in again through ActivityComponentInjector, and the
 * ScanEditPresenter goes in through injectPresenter.
 */
package com.valvatia.sip.ui.scanflow.edit;

import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

/**
 * Fills the injected fields of ScanEditActivity from the three providers given at construction.
 */
public final class ScanEditActivity_MembersInjector implements dagger.MembersInjector<ScanEditActivity> {
    private final javax.inject.Provider<DataManager> dataManagerProvider;
    private final javax.inject.Provider<ScanEditPresenter> presenterProvider;
    private final javax.inject.Provider<EventBus> eventBusProvider;

    /**
     * Writes the presenter field directly, so that field must remain visible to this package;
     * being static, it can be called without an injector instance.
     */
    public static void injectPresenter(ScanEditActivity scanEditActivity, ScanEditPresenter scanEditPresenter) {
        scanEditActivity.presenter = scanEditPresenter;
    }

    /**
     * The parameters come in the order data manager, event bus, presenter, while the fields are
     * declared in another order; only the assignments matter.
     */
    public ScanEditActivity_MembersInjector(javax.inject.Provider<DataManager> provider, javax.inject.Provider<EventBus> provider2, javax.inject.Provider<ScanEditPresenter> provider3) {
        this.dataManagerProvider = provider;
        this.eventBusProvider = provider2;
        this.presenterProvider = provider3;
    }

    /**
     * Same as the constructor, with the same parameter order.
     */
    public static dagger.MembersInjector<ScanEditActivity> create(javax.inject.Provider<DataManager> provider, javax.inject.Provider<EventBus> provider2, javax.inject.Provider<ScanEditPresenter> provider3) {
        return new ScanEditActivity_MembersInjector(provider, provider2, provider3);
    }

    @Override
    public void injectMembers(ScanEditActivity scanEditActivity) {
        // Each field reads its provider separately, so the data manager provider is asked twice
        // here.
        BaseActivityInjector.injectDataManager(scanEditActivity, this.dataManagerProvider.get());
        BaseActivityInjector.injectEventBus(scanEditActivity, this.eventBusProvider.get());
        ActivityComponentInjector.injectDataManager(scanEditActivity, this.dataManagerProvider.get());
        // The presenter is set last, after the base activity fields.
        injectPresenter(scanEditActivity, this.presenterProvider.get());
    }
}
