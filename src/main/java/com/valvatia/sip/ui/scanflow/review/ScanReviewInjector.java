package com.valvatia.sip.ui.scanflow.review;

import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

/**
 * Fills a ScanReviewActivity's injected fields. sessionProvider supplies the DataManager and
 * cacheProvider supplies the EventBus, despite their names.
 */
public final class ScanReviewInjector implements e.g_2<ScanReviewActivity> {
    private final h.b.c_2<DataManager> sessionProvider;
    private final h.b.c_2<EventBus> cacheProvider;
    private final h.b.c_2<ScanReviewPresenter> presenterProvider;

    public ScanReviewInjector(h.b.c_2<DataManager> provider, h.b.c_2<EventBus> provider2, h.b.c_2<ScanReviewPresenter> provider3) {
        this.sessionProvider = provider;
        this.cacheProvider = provider2;
        this.presenterProvider = provider3;
    }

    /**
     * Static factory; the same as calling the constructor.
     */
    public static e.g_2<ScanReviewActivity> create(h.b.c_2<DataManager> provider, h.b.c_2<EventBus> provider2, h.b.c_2<ScanReviewPresenter> provider3) {
        return new ScanReviewInjector(provider, provider2, provider3);
    }

    public static void injectDocuments(ScanReviewActivity scanReviewActivity, ScanReviewPresenter scanReviewPresenter) {
        // Writes the presenter field directly, so the field must stay visible within this package.
        scanReviewActivity.presenter = scanReviewPresenter;
    }

    @Override
    public void injectMembers(ScanReviewActivity scanReviewActivity) {
        // Base activity fields go in first and the presenter last. The DataManager provider is
        // read twice, once for each injector.
        BaseActivityInjector.injectDataManager(scanReviewActivity, this.sessionProvider.get());
        BaseActivityInjector.injectEventBus(scanReviewActivity, this.cacheProvider.get());
        ActivityComponentInjector.injectDataManager(scanReviewActivity, this.sessionProvider.get());
        injectDocuments(scanReviewActivity, this.presenterProvider.get());
    }
}
