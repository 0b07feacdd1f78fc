/*
 * Supplies ChooseCountryPresenter instances for injection from two providers, a Context and a
 * SupportedDocumentsModel. get resolves both providers on each call and builds a new presenter
 * through provideInstance, while newInstance builds one from values that are already resolved. The
 * factory keeps no instance of its own.
 */
package com.valvatia.sip.ui.scanflow.country;

import android.content.Context;

import com.valvatia.sip.database.SupportedDocumentsModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryPresenterFactory implements Factory<ChooseCountryPresenter> {
    private final Provider<Context> contextProvider;

    /**
     * Supplies the SupportedDocumentsModel passed to the presenter as its second constructor
     * argument.
     */
    private final Provider<SupportedDocumentsModel> dependencyProvider;

    public CountryPresenterFactory(Provider<Context> contextProvider, Provider<SupportedDocumentsModel> dependencyProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static CountryPresenterFactory create(Provider<Context> contextProvider, Provider<SupportedDocumentsModel> dependencyProvider) {
        return new CountryPresenterFactory(contextProvider, dependencyProvider);
    }


    public static ChooseCountryPresenter provideInstance(Provider<Context> contextProvider, Provider<SupportedDocumentsModel> dependencyProvider) {
        // Both providers are resolved at call time, the context first and then the model.
        return new ChooseCountryPresenter(contextProvider.get(), dependencyProvider.get());
    }


    public static ChooseCountryPresenter newInstance(Context context, SupportedDocumentsModel dependency) {
        return new ChooseCountryPresenter(context, dependency);
    }

    @Override public ChooseCountryPresenter get() {
        return provideInstance(contextProvider, dependencyProvider);
    }
}
