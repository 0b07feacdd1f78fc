/*
 * attachView starts each session. It makes a new subscription set, listens for VerificationEvent
 * and CaptureReset on the bus, loads the list and checks the version at once, fetches the config
 * only while consent is required, and runs the one-shot QR and scope request steps. All view work
 * happens on the main thread, and detachView cancels everything in the set, including a consent
 * still being sent.
 */
package com.valvatia.sip.ui.dashboard;

import android.content.Context;

import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.ServiceProvider;
import com.valvatia.sip.database.VerificationService;
import com.valvatia.sip.di.scope.PerComponentScope;
import com.valvatia.sip.event.CaptureReset;
import com.valvatia.sip.event.VerificationEvent;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.util.AppVersionUtils;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * Loads the user's verifications from the hub when the dashboard is shown, and again whenever a
 * verification is created or updated on the event bus. A minimum app version above this one
 * (stored by the launch's version check, announced by CaptureReset) asks for an update; a legal
 * consent that is required again shows the configuration's terms to accept; the QR code dialog
 * shows once.
 */
@PerComponentScope
public class DashboardPresenter extends BasePresenter<DashboardView> {
    private final CivicRepository repository;
    private final EventBus eventBus;
    private final ServiceProvider dashboardUpdater;
    private final Context context;
    private final DataManager dataManager;
    private final VerificationService verificationUpdater;
    /**
     * There is one set per attachment: attachView replaces it and detachView unsubscribes it,
     * because an RxJava 1 CompositeSubscription that has been unsubscribed cancels anything added
     * to it later.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    DashboardPresenter(CivicRepository repository, EventBus eventBus, ServiceProvider dashboardUpdater,
                       Context context, DataManager dataManager, VerificationService verificationUpdater) {
        this.repository = repository;
        this.eventBus = eventBus;
        this.dashboardUpdater = dashboardUpdater;
        this.context = context;
        this.dataManager = dataManager;
        this.verificationUpdater = verificationUpdater;
    }

    @Override
    public void attachView(DashboardView view) {
        super.attachView(view);
        subscriptions = new CompositeSubscription();
        // Bus events are moved to the main thread because both handlers may touch the view.
        subscriptions.add(eventBus.ofType(VerificationEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> loadVerifications(), Timber::e));
        subscriptions.add(eventBus.ofType(CaptureReset.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> checkVersion(), Timber::e));
        loadVerifications();
        checkVersion();
        if (dataManager.isLegalConsentRequired()) {
            subscriptions.add(repository.fetchConfig()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(config -> getView().showUpdatedTerms(config.getConfig()), Timber::e));
        }
        if (!dataManager.isQrDialogShown()) {
            // The flag is set before the dialog shows, so a later attach skips the dialog even if
            // it was closed at once.
            dataManager.setQrDialogShown(true);
            view.showQrCodeDialog();
        }
        // A scope request that came with the launch is answered once the app is unlocked.
        if (dataManager.hasPendingScopeRequest()) {
            // Cleared before opening, so a second attach, for example after the activity is
            // recreated, does not open the request twice.
            dataManager.setHasPendingScopeRequest(false);
            view.openScopeRequest();
        }
    }

    @Override
    public void detachView() {
        subscriptions.unsubscribe();
        super.detachView();
    }

    /** Sends the consent to the terms of this version; the hub then clears the required flag. */
    void acceptTerms(String version) {
        // Runs on io and ignores the result; errors only reach the log.
        subscriptions.add(repository.sendUserConsent(version)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Timber::e));
    }

    void checkVersion() {
        // Shows the update dialog only when there is a view and the stored minimum version is
        // newer than the running app; the activity's own guard keeps repeated calls to a single
        // dialog.
        if (getView() != null && AppVersionUtils.isNewerThanAppVersion(dataManager.getMinimumAndroidVersion())) {
            getView().showUpdateRequired();
        }
    }

    void loadVerifications() {
        // Each call adds a new subscription, so a burst of verification events can run several
        // loads, and each result replaces the whole list; failures are logged and their message
        // shown.
        subscriptions.add(repository.getVerifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(verifications -> {
                    if (getView() != null) getView().showVerifications(verifications);
                }, throwable -> {
                    Timber.e(throwable);
                    if (getView() != null) getView().showError(throwable.getMessage());
                }));
    }
}
