/*
 * A Dagger factory that builds a VerificationPresenter from six providers. get asks each provider
 * for its value at call time and passes the values to the presenter constructor, so each get
 * returns a new presenter. create only wraps the providers, while newInstance takes dependencies
 * that are already built. The parameter order matches the presenter's constructor and is the same
 * in all three builders.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.CaptureStore;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.util.DisplayFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationPresenterFactory implements Factory<VerificationPresenter> {
    /**
     * One provider per presenter dependency; they are read only when get or provideInstance runs,
     * not at construction.
     */
    private final Provider<AnalyticsTracker> captureModelProvider;
    private final Provider<CaptureStore> captureDataManagerProvider;
    private final Provider<CivicRepository> dataManagerProvider;
    private final Provider<EventBus> busProvider;
    private final Provider<DisplayFormatter> verificationIssueUtilProvider;
    private final Provider<DataManager> preferencesProvider;

    public VerificationPresenterFactory(
            Provider<CivicRepository> dataManagerProvider,
            Provider<AnalyticsTracker> captureModelProvider,
            Provider<DataManager> preferencesProvider,
            Provider<EventBus> busProvider,
            Provider<DisplayFormatter> verificationIssueUtilProvider,
            Provider<CaptureStore> captureDataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.captureModelProvider = captureModelProvider;
        this.preferencesProvider = preferencesProvider;
        this.busProvider = busProvider;
        this.verificationIssueUtilProvider = verificationIssueUtilProvider;
        this.captureDataManagerProvider = captureDataManagerProvider;
    }

    /**
     * Static builder equivalent to the constructor; it resolves no provider itself.
     */
    public static VerificationPresenterFactory create(
            Provider<CivicRepository> dataManagerProvider,
            Provider<AnalyticsTracker> captureModelProvider,
            Provider<DataManager> preferencesProvider,
            Provider<EventBus> busProvider,
            Provider<DisplayFormatter> verificationIssueUtilProvider,
            Provider<CaptureStore> captureDataManagerProvider) {
        return new VerificationPresenterFactory(dataManagerProvider, captureModelProvider, preferencesProvider,
                busProvider, verificationIssueUtilProvider, captureDataManagerProvider);
    }

    /**
     * Calls get on each provider in constructor order. A provider that throws fails here, and a
     * null value is rejected by the presenter's parameter checks.
     */
    public static VerificationPresenter provideInstance(
            Provider<CivicRepository> dataManagerProvider,
            Provider<AnalyticsTracker> captureModelProvider,
            Provider<DataManager> preferencesProvider,
            Provider<EventBus> busProvider,
            Provider<DisplayFormatter> verificationIssueUtilProvider,
            Provider<CaptureStore> captureDataManagerProvider) {
        return new VerificationPresenter(dataManagerProvider.get(), captureModelProvider.get(),
                preferencesProvider.get(), busProvider.get(), verificationIssueUtilProvider.get(),
                captureDataManagerProvider.get());
    }

    /**
     * For callers that already hold the dependencies; each call creates a new presenter with no
     * provider lookup.
     */
    public static VerificationPresenter newInstance(
            CivicRepository dataManager,
            AnalyticsTracker captureModel,
            DataManager preferences,
            EventBus bus,
            DisplayFormatter verificationIssueUtil,
            CaptureStore captureDataManager) {
        return new VerificationPresenter(dataManager, captureModel, preferences, bus, verificationIssueUtil,
                captureDataManager);
    }

    /**
     * Resolves all six providers again on each call, so no presenter is cached.
     */
    @Override
    public VerificationPresenter get() {
        return provideInstance(dataManagerProvider, captureModelProvider, preferencesProvider, busProvider,
                verificationIssueUtilProvider, captureDataManagerProvider);
    }
}
