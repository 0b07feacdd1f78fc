/*
 * Sets a ChooseCountryActivity's injected fields from three stored providers. injectMembers writes
 * the data manager and event bus through BaseActivityInjector, then the data manager again through
 * ActivityComponentInjector, and then the presenter with a direct field write, pulling a fresh
 * value from a provider for each write.
 */
package com.valvatia.sip.ui.scanflow.country;

import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Uses the same order as the other activity injectors: base members first, then the presenter.
 */
public final class ChooseCountryActivity_MembersInjector implements MembersInjector<ChooseCountryActivity> {
    private final Provider<DataManager> dataManagerProvider;
    /**
     * Supplies the EventBus, which goes into the base activity's event bus field.
     */
    private final Provider<EventBus> preferencesProvider;
    private final Provider<ChooseCountryPresenter> presenterProvider;

    /**
     * Stores the providers unresolved, so construction never calls their get().
     */
    public ChooseCountryActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<EventBus> preferencesProvider, Provider<ChooseCountryPresenter> presenterProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Equivalent to the constructor; each call makes a separate injector.
     */
    public static MembersInjector<ChooseCountryActivity> create(Provider<DataManager> dataManagerProvider, Provider<EventBus> preferencesProvider, Provider<ChooseCountryPresenter> presenterProvider) {
        return new ChooseCountryActivity_MembersInjector(dataManagerProvider, preferencesProvider, presenterProvider);
    }


    @Override
    public void injectMembers(ChooseCountryActivity instance) {
        // dataManagerProvider.get() is called twice, once per base injector. Sharing an instance
        // depends on the provider's scope.
        BaseActivityInjector.injectDataManager(instance, dataManagerProvider.get());
        BaseActivityInjector.injectEventBus(instance, preferencesProvider.get());
        // Second DataManager write, into the field that ActivityComponentInjector handles; it
        // draws from the same provider as the base write above.
        ActivityComponentInjector.injectDataManager(instance, dataManagerProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ChooseCountryActivity instance, ChooseCountryPresenter value){
        // Writes the package-private presenter field directly, so this class must stay in the
        // activity's package.
        instance.presenter = value;
    }
}
