/*
 * Sets a ScanIntroActivity's injected fields from three providers held since construction. Each
 * injectMembers call writes the base data manager and event bus through BaseActivityInjector, then
 * the data manager again through ActivityComponentInjector, and then the concrete
 * ScanIntroPresenterImpl into the presenter field.
 */
package com.valvatia.sip.ui.scanflow.intro;

import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's injected fields and calls every provider again on each injectMembers.
 */
public final class ScanIntroActivity_MembersInjector implements MembersInjector<ScanIntroActivity> {
    /**
     * Supplies the DataManager for both base-class writes.
     */
    private final Provider<DataManager> analyticsProvider;

    private final Provider<EventBus> busProvider;

    /**
     * Its value is written to the activity's presenter field last.
     */
    private final Provider<ScanIntroPresenterImpl> presenterProvider;

    public ScanIntroActivity_MembersInjector(Provider<DataManager> analyticsProvider, Provider<EventBus> busProvider, Provider<ScanIntroPresenterImpl> presenterProvider) {

        this.analyticsProvider = analyticsProvider;
        this.busProvider = busProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Returns a new injector wrapping the given providers; the same as calling the constructor.
     */
    public static MembersInjector<ScanIntroActivity> create(Provider<DataManager> analyticsProvider, Provider<EventBus> busProvider, Provider<ScanIntroPresenterImpl> presenterProvider) {
        return new ScanIntroActivity_MembersInjector(analyticsProvider, busProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ScanIntroActivity instance) {
        BaseActivityInjector.injectDataManager(instance, analyticsProvider.get());
        BaseActivityInjector.injectEventBus(instance, busProvider.get());
        // Both base-class injections use the DataManager provider, but through separate get()
        // calls, so the two may receive different instances.
        ActivityComponentInjector.injectDataManager(instance, analyticsProvider.get());
        // The presenter is set last, after the base-class fields.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Direct field write, so the activity's presenter field must stay reachable from this package.
     */
    public static void injectPresenter(ScanIntroActivity instance, ScanIntroPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
