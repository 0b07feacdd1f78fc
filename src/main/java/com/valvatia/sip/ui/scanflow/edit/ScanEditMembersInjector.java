package com.valvatia.sip.ui.scanflow.edit;

import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.data.EventBus;
import com.valvatia.sip.database.DataManager;

/**
 * Fills the injected fields of ScanEditActivity from the three providers given at construction.
 */
public final class ScanEditMembersInjector implements e.g_2<ScanEditActivity> {
    private final h.b.c_2<DataManager> dataManagerProvider;
    private final h.b.c_2<ScanEditPresenter> presenterProvider;
    private final h.b.c_2<EventBus> eventBusProvider;

    public static void injectPresenter(ScanEditActivity scanEditActivity, ScanEditPresenter scanEditPresenter) {
        scanEditActivity.presenter = scanEditPresenter;
    }

    public ScanEditMembersInjector(h.b.c_2<DataManager> provider, h.b.c_2<EventBus> provider2, h.b.c_2<ScanEditPresenter> provider3) {
        this.dataManagerProvider = provider;
        this.eventBusProvider = provider2;
        this.presenterProvider = provider3;
    }

    public static e.g_2<ScanEditActivity> create(h.b.c_2<DataManager> provider, h.b.c_2<EventBus> provider2, h.b.c_2<ScanEditPresenter> provider3) {
        return new ScanEditMembersInjector(provider, provider2, provider3);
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
