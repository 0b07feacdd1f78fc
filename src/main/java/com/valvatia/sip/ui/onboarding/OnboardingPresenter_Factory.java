/*
 * Dagger Factory for OnboardingPresenter that holds providers for the KeyManager, DataManager and
 * CivicRepository it needs. get() does no caching: each call resolves all three providers and
 * constructs a new presenter.
 */
package com.valvatia.sip.ui.onboarding;

import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.KeyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingPresenter_Factory implements Factory<OnboardingPresenter> {
    /**
     * Supplies the KeyManager used as the presenter's fingerprint-support checker.
     */
    private final Provider<KeyManager> networkCheckerProvider;
    /**
     * Supplies the DataManager that stores the authentication method after fingerprint consent.
     */
    private final Provider<DataManager> authPreferencesProvider;

    /**
     * Supplies the CivicRepository that loads config and sends consent.
     */
    private final Provider<CivicRepository> settingsProvider;

    public OnboardingPresenter_Factory(
            Provider<KeyManager> networkCheckerProvider,
            Provider<DataManager> authPreferencesProvider,
            Provider<CivicRepository> settingsProvider) {
        this.networkCheckerProvider = networkCheckerProvider;
        this.authPreferencesProvider = authPreferencesProvider;

        this.settingsProvider = settingsProvider;
    }

    /**
     * Only stores the providers; none is resolved until get() or provideInstance runs.
     */
    public static OnboardingPresenter_Factory create(
            Provider<KeyManager> networkCheckerProvider,
            Provider<DataManager> authPreferencesProvider,
            Provider<CivicRepository> settingsProvider) {
        return new OnboardingPresenter_Factory(
                networkCheckerProvider,
                authPreferencesProvider,
                settingsProvider);
    }

    /**
     * Resolves the providers in constructor order: KeyManager, DataManager, then CivicRepository.
     */
    public static OnboardingPresenter provideInstance(
            Provider<KeyManager> networkCheckerProvider,
            Provider<DataManager> authPreferencesProvider,
            Provider<CivicRepository> settingsProvider) {
        return new OnboardingPresenter(
                networkCheckerProvider.get(),
                authPreferencesProvider.get(),
                settingsProvider.get());
    }

    /**
     * Builds from dependencies the caller already holds, bypassing providers.
     */
    public static OnboardingPresenter newInstance(
            KeyManager networkChecker,
            DataManager authPreferences,
            CivicRepository settings) {
        return new OnboardingPresenter(
                networkChecker,
                authPreferences,
                settings);
    }

    @Override
    public OnboardingPresenter get() {
        return provideInstance(networkCheckerProvider, authPreferencesProvider, settingsProvider);
    }
}
