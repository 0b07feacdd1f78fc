/*
 * Fills a ScopeRequestActivity's injected fields from three providers: the base-activity data
 * manager and event bus, the component data manager and the presenter. Every time injectMembers
 * runs, a value is requested from a provider for each field it sets.
 */
package com.valvatia.sip.ui.scoperequest;

import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScopeRequestActivity_MembersInjector implements MembersInjector<ScopeRequestActivity> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<ScopeRequestPresenter> presenterProvider;

    public ScopeRequestActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<EventBus> eventBusProvider, Provider<ScopeRequestPresenter> presenterProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.eventBusProvider = eventBusProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ScopeRequestActivity> create(Provider<DataManager> dataManagerProvider, Provider<EventBus> eventBusProvider, Provider<ScopeRequestPresenter> presenterProvider) {
        return new ScopeRequestActivity_MembersInjector(dataManagerProvider, eventBusProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ScopeRequestActivity activity) {
        // Each line calls get() separately, so the two data-manager fields each receive whatever
        // the provider returns on that call; they share one object only if the provider hands back
        // the same one.
        BaseActivityInjector.injectDataManager(activity, (DataManager)this.dataManagerProvider.get());
        BaseActivityInjector.injectEventBus(activity, (EventBus)this.eventBusProvider.get());
        ActivityComponentInjector.injectDataManager(activity, (DataManager)this.dataManagerProvider.get());
        // The presenter is set last, after the base fields.
        setPresenter(activity, (ScopeRequestPresenter)this.presenterProvider.get());
    }

    public static void setPresenter(ScopeRequestActivity activity, ScopeRequestPresenter presenter) {
        // Writes the field directly, so the field must stay visible to this package.
        activity.presenter = presenter;
    }
}
