/*
 * Sets a ScanReviewActivity's injected fields from the three providers it holds. injectMembers
 * writes the base data manager and event bus through BaseActivityInjector, then the data manager
 * again through ActivityComponentInjector, and last the ScanReviewPresenter through
 * injectDocuments, asking a provider for a new value on every write.
 */
package com.valvatia.sip.ui.scanflow.review;

import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

/**
 * Fills a ScanReviewActivity's injected fields. sessionProvider supplies the DataManager and
 * cacheProvider supplies the EventBus, despite their names.
 */
public final class ScanReviewActivity_MembersInjector implements dagger.MembersInjector<ScanReviewActivity> {
    private final javax.inject.Provider<DataManager> sessionProvider;
    private final javax.inject.Provider<EventBus> cacheProvider;
    /**
     * Feeds injectDocuments, which stores its value as the activity's presenter.
     */
    private final javax.inject.Provider<ScanReviewPresenter> presenterProvider;

    /**
     * Only stores the providers; provider, provider2 and provider3 map to the data manager, event
     * bus and presenter, in that order.
     */
    public ScanReviewActivity_MembersInjector(javax.inject.Provider<DataManager> provider, javax.inject.Provider<EventBus> provider2, javax.inject.Provider<ScanReviewPresenter> provider3) {
        this.sessionProvider = provider;
        this.cacheProvider = provider2;
        this.presenterProvider = provider3;
    }

    /**
     * Static factory; the same as calling the constructor.
     */
    public static dagger.MembersInjector<ScanReviewActivity> create(javax.inject.Provider<DataManager> provider, javax.inject.Provider<EventBus> provider2, javax.inject.Provider<ScanReviewPresenter> provider3) {
        return new ScanReviewActivity_MembersInjector(provider, provider2, provider3);
    }

    /**
     * Static and public, so it can set the presenter without building an injector.
     */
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
        // Uses the same provider as the first write; whether both fields end up holding one object
        // depends on that provider.
        ActivityComponentInjector.injectDataManager(scanReviewActivity, this.sessionProvider.get());
        injectDocuments(scanReviewActivity, this.presenterProvider.get());
    }
}
