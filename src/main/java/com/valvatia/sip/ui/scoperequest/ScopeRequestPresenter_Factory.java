/*
 * Builds ScopeRequestPresenter instances from ten providers: a repository, a data manager, an
 * analytics tracker, an event bus, a token provider, a capture store, a display formatter and
 * three schedulers. get() pulls a value from every provider and calls the presenter constructor,
 * so each call yields a new presenter. create wraps the providers in a factory, newInstance
 * resolves them once per call, and provideInstance skips providers and takes ready values.
 */
package com.valvatia.sip.ui.scoperequest;

import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.CaptureStore;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.TokenProvider;
import com.valvatia.sip.util.DisplayFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class ScopeRequestPresenter_Factory implements Factory<ScopeRequestPresenter> {
    /**
     * Each provider feeds the constructor argument at its own position, whatever its name;
     * statusProvider, for example, supplies the AnalyticsTracker in third place.
     */
    private final Provider<CivicRepository> repositoryProvider;
    private final Provider<DataManager> scopeRequestRepositoryProvider;
    private final Provider<AnalyticsTracker> statusProvider;
    private final Provider<EventBus> captureProvider;
    private final Provider<TokenProvider> verificationProvider;
    private final Provider<CaptureStore> addressProvider;
    private final Provider<DisplayFormatter> utilProvider;
    /**
     * The three Scheduler providers feed the eighth, ninth and tenth constructor arguments in that
     * order.
     */
    private final Provider<Scheduler> firstRequestProvider;
    private final Provider<Scheduler> secondRequestProvider;
    private final Provider<Scheduler> thirdRequestProvider;

    /**
     * Parameter order must follow the presenter constructor, since values are passed by position.
     * The three Scheduler providers share one type, so swapping them still compiles.
     */
    public ScopeRequestPresenter_Factory(Provider<CivicRepository> repositoryProvider, Provider<DataManager> scopeRequestRepositoryProvider, Provider<AnalyticsTracker> statusProvider, Provider<EventBus> captureProvider, Provider<TokenProvider> verificationProvider, Provider<CaptureStore> addressProvider, Provider<DisplayFormatter> utilProvider, Provider<Scheduler> firstRequestProvider, Provider<Scheduler> secondRequestProvider, Provider<Scheduler> thirdRequestProvider) {
        this.repositoryProvider = repositoryProvider;
        this.scopeRequestRepositoryProvider = scopeRequestRepositoryProvider;
        this.statusProvider = statusProvider;
        this.captureProvider = captureProvider;
        this.verificationProvider = verificationProvider;
        this.addressProvider = addressProvider;
        this.utilProvider = utilProvider;
        this.firstRequestProvider = firstRequestProvider;
        this.secondRequestProvider = secondRequestProvider;
        this.thirdRequestProvider = thirdRequestProvider;
    }

    public static ScopeRequestPresenter_Factory create(Provider<CivicRepository> repositoryProvider, Provider<DataManager> scopeRequestRepositoryProvider, Provider<AnalyticsTracker> statusProvider, Provider<EventBus> captureProvider, Provider<TokenProvider> verificationProvider, Provider<CaptureStore> addressProvider, Provider<DisplayFormatter> utilProvider, Provider<Scheduler> firstRequestProvider, Provider<Scheduler> secondRequestProvider, Provider<Scheduler> thirdRequestProvider) {
        // Only stores the providers; nothing is resolved until get or newInstance runs.
        return new ScopeRequestPresenter_Factory(repositoryProvider, scopeRequestRepositoryProvider, statusProvider, captureProvider, verificationProvider, addressProvider, utilProvider, firstRequestProvider, secondRequestProvider, thirdRequestProvider);
    }

    public static ScopeRequestPresenter newInstance(Provider<CivicRepository> repositoryProvider, Provider<DataManager> scopeRequestRepositoryProvider, Provider<AnalyticsTracker> statusProvider, Provider<EventBus> captureProvider, Provider<TokenProvider> verificationProvider, Provider<CaptureStore> addressProvider, Provider<DisplayFormatter> utilProvider, Provider<Scheduler> firstRequestProvider, Provider<Scheduler> secondRequestProvider, Provider<Scheduler> thirdRequestProvider) {
        // Each provider is asked once for this call; whether it returns a shared or a new object
        // is up to that provider.
        return new ScopeRequestPresenter(repositoryProvider.get(), scopeRequestRepositoryProvider.get(), statusProvider.get(), captureProvider.get(), verificationProvider.get(), addressProvider.get(), utilProvider.get(), firstRequestProvider.get(), secondRequestProvider.get(), thirdRequestProvider.get());
    }

    public static ScopeRequestPresenter provideInstance(CivicRepository repository, DataManager scopeRequestRepository, AnalyticsTracker status, EventBus capture, TokenProvider verification, CaptureStore address, DisplayFormatter util, Scheduler firstRequest, Scheduler secondRequest, Scheduler thirdRequest) {
        // Uses the same argument order as newInstance, but with values the caller has already
        // resolved.
        return new ScopeRequestPresenter(repository, scopeRequestRepository, status, capture, verification, address, util, firstRequest, secondRequest, thirdRequest);
    }

    @Override
    public ScopeRequestPresenter get() {
        // Delegates to newInstance with the stored providers, so every get() builds a separate
        // presenter.
        return newInstance(repositoryProvider, scopeRequestRepositoryProvider, statusProvider, captureProvider, verificationProvider, addressProvider, utilProvider, firstRequestProvider, secondRequestProvider, thirdRequestProvider);
    }
}
