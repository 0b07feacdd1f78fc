/*
 * Dagger members injector for VerifyAddressActivity. create builds it from three providers.
 * injectMembers fills the base activity's data manager and event bus, then the component-level
 * data manager, then the presenter field. componentProvider is read twice, so the two data-manager
 * slots each get the result of a separate get() call.
 */
package com.valvatia.sip.ui.address;

import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyAddressActivityMembersInjector
        implements MembersInjector<VerifyAddressActivity> {

    private final Provider<DataManager> componentProvider;
    private final Provider<EventBus> dataProvider;
    private final Provider<AddressPresenter> presenterProvider;

    public VerifyAddressActivityMembersInjector(
            Provider<DataManager> componentProvider,
            Provider<EventBus> dataProvider,
            Provider<AddressPresenter> presenterProvider) {
        this.componentProvider = componentProvider;
        this.dataProvider = dataProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VerifyAddressActivity> create(
            Provider<DataManager> componentProvider,
            Provider<EventBus> dataProvider,
            Provider<AddressPresenter> presenterProvider) {
        return new VerifyAddressActivityMembersInjector(componentProvider, dataProvider, presenterProvider);
    }

    @Override
    public void injectMembers(VerifyAddressActivity instance) {
        // Base-class members are injected first, then the component-level data manager, then the
        // presenter declared in this activity.
        BaseActivityInjector.injectDataManager(instance, componentProvider.get());
        BaseActivityInjector.injectEventBus(instance, dataProvider.get());
        ActivityComponentInjector.injectDataManager(instance, componentProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static, so the presenter can be set without building an injector; it writes the activity's
     * package-private field directly.
     */
    public static void injectPresenter(VerifyAddressActivity instance, AddressPresenter presenter) {
        instance.presenter = presenter;
    }
}
