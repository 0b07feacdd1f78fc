/*
 * Backs the onboarding screen: it loads the legal config on attach, serves its Terms and Privacy
 * Policy links, and sends the user's consent when a locking method is chosen. legalConfig is the
 * shared state; it stays null until a load succeeds, and until then link requests show an error
 * while consent requests do nothing. All subscriptions are held together and cancelled on detach.
 */
package com.valvatia.sip.ui.onboarding;

import android.content.Context;

import com.valvatia.sip.data.model.SystemStatus;
import com.valvatia.sip.di.scope.PerComponentScope;
import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.KeyManager;
import com.valvatia.sip.connection.ConnectionException;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

@PerComponentScope
public class OnboardingPresenter extends BasePresenter<OnboardingView> {
    /**
     * Used only to ask whether fingerprint is supported on the device.
     */
    private final KeyManager networkChecker;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final DataManager authPreferences;
    private final CivicRepository settings;
    /**
     * Set on the main thread by the load's success callback; a failed load leaves the previous
     * value.
     */
    private SystemStatus legalConfig;

    @Inject
    OnboardingPresenter(KeyManager networkChecker, DataManager authPreferences, CivicRepository settings) {
        this.networkChecker = networkChecker;
        this.authPreferences = authPreferences;
        this.settings = settings;
    }

    public void loadLegalConfig() {
        subscriptions.add(
                settings.initialize()
                        .flatMap(l -> settings.fetchConfig())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(configResponse -> {
                            legalConfig = configResponse.getConfig();
                        }, throwable -> {
                            // Only ConnectionException offers a retry; other errors are shown and
                            // passed to Timber.e.
                            if(throwable instanceof ConnectionException){
                                // The dialog's Retry calls loadLegalConfig again, adding a new
                                // subscription.
                                getView().showNoInternetDialog();
                            } else {
                                getView().showErrorDialog("Error retrieving Config data from server. " + throwable.getMessage());
                                Timber.e(throwable);
                            }
                        })
        );
    }

    public void openPrivacyPolicy() {
        if (legalConfig != null) {
            getView().openUrl(legalConfig.getLegal().getPrivacyPolicyUrl());
        } else {
            getView().showErrorDialog("Could not open Privacy Policy. Legal config has failed to load");
        }
    }

    public void openTerms() {
        if (legalConfig != null) {
            getView().openUrl(legalConfig.getLegal().getTermsUrl());
        } else {
            getView().showErrorDialog("Could not open Terms. Legal config has failed to load.");
        }
    }

    void onFingerprintConsent() {
        // Without a loaded config there is no consent to send, so the click is ignored.
        if (legalConfig == null) return;
        subscriptions.add(settings.sendUserConsent(legalConfig.getConsent())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The fingerprint method is stored only after consent is accepted; on failure
                    // nothing is stored and an error dialog opens.
                    authPreferences.setAuthenticationMethod("PREF_KEY_AUTHENTICATION_METHOD_FINGERPRINT");
                    getView().openDashboard();
                }, throwable -> {
                    Timber.e(throwable);
                    getView().showErrorDialog("Failed to send user consent");
                }));
    }

    void onPasscodeConsent() {
        if (legalConfig == null) return;
        subscriptions.add(settings.sendUserConsent(legalConfig.getConsent())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> getView().openCreatePin(), throwable -> {
                    Timber.e(throwable);
                    getView().showErrorDialog("Failed to send user consent");
                }));
    }

    @Override
    public void attachView(OnboardingView mvpView) {
        super.attachView(mvpView);
        // Every attach starts a fresh load.
        loadLegalConfig();
    }

    @Override
    public void detachView() {
        // Cancels in-flight load and consent requests so their callbacks do not reach a detached
        // view.
        subscriptions.unsubscribe();
        super.detachView();
    }

    void checkConnectivity(Context context) {
        // Only an unsupported result reaches the view; a supported result leaves the activity's
        // default of showing fingerprint.
        if (!networkChecker.isFingerprintSupported(context)) {
            getView().disableFingerprintOption();
        }
    }
}
