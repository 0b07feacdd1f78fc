/*
 * Drives the scope request screen from loading to reply. attach subscribes to capture events on
 * the EventBus and, for a fresh screen, runs refresh. refresh is an Rx chain of package helpers
 * that resolves the request and fills the shared key sets and capture maps through the static
 * accessors at the bottom; onComplete then shows the request and starts authorize. Item status
 * comes from status(), which reads itemStatuses, then the verified-key sets, then captureObjects,
 * and updateDisplay redraws every key in allKeys from it. onActionClicked either runs verify,
 * which uploads captureObjects and then verifies service by service, or calls
 * OnSubmitSuccessAction. detach unsubscribes everything, so no callback reaches a detached view.
 */
package com.valvatia.sip.ui.scoperequest;

import android.graphics.Bitmap;
import android.net.Uri;

import com.jalvolia.zoom.sdk.ZoomAuthenticationResult;
import com.jalvolia.zoom.sdk.ZoomAuthenticationStatus;
import com.jalvolia.zoom.sdk.ZoomEnrollmentResult;
import com.jalvolia.zoom.sdk.ZoomEnrollmentStatus;
import com.jalvolia.zoom.sdk.ZoomFaceBiometricMetrics;
import com.valvatia.sip.app.R;
import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.data.model.Capture;
import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.data.model.ScopeRequest;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.data.model.response.Service;
import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.TokenProvider;
import com.valvatia.sip.documents.IdentityFlow;
import com.valvatia.sip.event.AddressCaptured;
import com.valvatia.sip.event.GenericCaptured;
import com.valvatia.sip.event.IdentityFlowCapture;
import com.valvatia.sip.event.ItemEvent;
import com.valvatia.sip.repository.CaptureFieldResolver;
import com.valvatia.sip.repository.CaptureStore;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.DataFieldKey;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.scanflow.generic.GenericFlowFactory;
import com.valvatia.sip.ui.common.CaptureItemView;
import com.valvatia.sip.util.DisplayFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * The scope request screen: resolves the pending scope request, shows its partner and the items it
 * asks for with their status, lets the user add what is missing, and sends the user's reply (or
 * drops the request). The helpers of this package are its steps.
 */
public class ScopeRequestPresenter extends BasePresenter<ScopeRequestView> {
    /** Looks up services by identifier. */
    interface ServiceResolver {
        /**
         * Implementations may return fewer entries than identifiers given; serviceResolver drops
         * the unknown ones.
         */
        Map<String, Service> resolve(List<String> serviceIdentifiers);
    }

    private final CivicRepository accountRepository;
    private final DataManager dataManager;
    private final EventBus eventBus;
    private final TokenProvider tokenProvider;
    private final CaptureStore captureStore;
    private final DisplayFormatter formatter;
    private final Scheduler mainScheduler;
    private final Scheduler ioScheduler;
    private final Scheduler computationScheduler;
    private final CaptureFieldResolver fieldResolver;
    /**
     * Replaced on every attach, because detach unsubscribes it, and an unsubscribed
     * CompositeSubscription at once unsubscribes anything added to it later.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Held across attach calls: attach with restored set to true reuses it instead of loading
     * again, and setScopeRequest compares ids to decide whether to start over.
     */
    private ScopeRequest scopeRequest;
    /**
     * Set by the refresh chain and read by showSummary and onSharedItemClicked; startOver resets
     * it to null.
     */
    private Verification verification;
    private boolean authorizing;
    private boolean submitting;
    /**
     * Only updateShareState writes it, and isReadyToSubmit returns false while it is false,
     * whatever state the items are in.
     */
    private boolean shareEnabled;
    /**
     * Keys that must be neither BLANK nor FAILED for isReadyToSubmit and canVerify to pass; an
     * empty set passes both checks.
     */
    private Set<String> requiredKeys = new LinkedHashSet<>();
    private final Set<String> selectedKeys = new LinkedHashSet<>();
    private final Set<String> addedKeys = new LinkedHashSet<>();
    private final Set<String> removedKeys = new LinkedHashSet<>();
    /**
     * Every key the screen lists, in insertion order; updateDisplay walks this set, so a key
     * missing from it is never shown, even when captured.
     */
    private Set<String> allKeys = new LinkedHashSet<>();
    /**
     * Keys that status() reports as VERIFIED when no status has been recorded for them here.
     */
    private Set<String> submittedIds = new LinkedHashSet<>();
    /**
     * Local capture objects by capture key; an entry here makes an item CAPTURED in status(), and
     * verify uploads the whole map.
     */
    private final Map<String, CaptureObject> captureObjects = new LinkedHashMap<>();
    /**
     * Stored captures by key, as returned by the capture store; submitVerifications copies this
     * map for each service.
     */
    private final Map<String, Capture> captures = new LinkedHashMap<>();
    /**
     * Statuses recorded on this screen; they win over every other source in status().
     */
    private final Map<String, CaptureItemView.Status> itemStatuses = new LinkedHashMap<>();
    private final Map<String, String> itemMessages = new LinkedHashMap<>();
    private final Set<String> selectedServiceNames = new LinkedHashSet<>();
    private final Set<String> requestedServiceNames = new LinkedHashSet<>();
    private final Set<String> acceptedServiceNames = new LinkedHashSet<>();
    private final Set<String> excludedServiceNames = new LinkedHashSet<>();
    private final Set<String> scopeServiceNames = new LinkedHashSet<>();
    /**
     * Filled by package helpers through serviceMap(); loadService requires its identifier to be
     * present here.
     */
    private final Map<String, Service> serviceMap = new LinkedHashMap<>();

    @Inject
    public ScopeRequestPresenter(CivicRepository accountRepository, DataManager dataManager, AnalyticsTracker captureModel,
                                 EventBus eventBus, TokenProvider tokenProvider, CaptureStore captureStore,
                                 DisplayFormatter formatter, @Named("mainThread") Scheduler mainScheduler,
                                 @Named("ioThread") Scheduler ioScheduler, @Named("compThread") Scheduler computationScheduler) {
        this.accountRepository = accountRepository;
        this.dataManager = dataManager;
        this.eventBus = eventBus;
        this.tokenProvider = tokenProvider;
        this.captureStore = captureStore;
        this.formatter = formatter;
        this.mainScheduler = mainScheduler;
        this.ioScheduler = ioScheduler;
        this.computationScheduler = computationScheduler;
        // The field resolver is built here from the tracker rather than injected, so each
        // presenter has its own.
        this.fieldResolver = new CaptureFieldResolver(captureModel);
    }

    /** Shows the screen; a fresh one (not restored) loads the pending scope request. */
    public void attach(ScopeRequestView view, boolean restored) {
        attachView(view);
        subscriptions = new CompositeSubscription();
        // Address events are mapped and saved by package helpers and then handled on the main
        // thread; errors are only logged.
        subscriptions.add(eventBus.ofType(AddressCaptured.class)
                .map(new ContactAddressFunc<AddressCaptured, Object>(this))
                .flatMap(new SaveAddressFunc<Object, Observable<Capture>>(this))
                .observeOn(mainScheduler)
                .subscribe(new AddressSavedAction<Capture>(this), ThrowableLogger.INSTANCE));
        // Item events go through EmailPhoneCaptureFunc and then trigger ScopeRequestRefreshAction
        // on the main thread.
        subscriptions.add(eventBus.ofType(ItemEvent.class)
                .map(new EmailPhoneCaptureFunc<ItemEvent, Boolean>(this))
                .observeOn(mainScheduler)
                .subscribe(new ScopeRequestRefreshAction<Boolean>(this), ThrowableLogAction.INSTANCE));
        // Identity and generic captures share one path. The object enters captureObjects before
        // the store call, so it is kept even if storing then fails.
        subscriptions.add(Observable.merge(eventBus.ofType(IdentityFlowCapture.class).map(IdentityFlowCapture::getIdentityCapture),
                        eventBus.ofType(GenericCaptured.class).map(GenericCaptured::getCapture))
                .flatMap(capture -> {
                    captureObjects.put(capture.getCaptureKey(), capture);
                    return captureStore.createCaptureAsync(capture);
                })
                .observeOn(mainScheduler)
                .subscribe(capture -> {
                    // Runs on the main thread. The status is recorded with an empty message, so
                    // updateDisplay falls back to the status's own line.
                    captures.put(capture.getKey(), capture);
                    updateCaptureItem(this, capture.getKey(), CaptureItemView.Status.CAPTURED, "");
                    updateDisplay();
                }, ThrowableLogger.INSTANCE));
        // A restored screen that never got a request still loads, because updateDisplay
        // dereferences scopeRequest.
        if (!restored || scopeRequest == null) {
            refresh();
        } else {
            updateDisplay();
        }
    }

    public void detach() {
        // Unsubscribing first stops pending callbacks, all of which call getView(), before the
        // view is dropped.
        subscriptions.unsubscribe();
        detachView();
    }

    /** Resolves the pending scope request and everything shown for it. */
    @SuppressWarnings("unchecked")
    public void refresh() {
        getView().startLoading();
        // Each step is a package helper that reads and fills this presenter's state through the
        // static accessors; an error anywhere ends the chain at ScopeRequestErrorHandler.
        subscriptions.add(accountRepository.resolveScopeRequest(dataManager.getScopeRequest())
                .flatMap(new BuildDocumentMapFunc<ScopeRequest, Observable<Map<String, String>>>(this))
                .flatMap(new StoreValuesFetchFunc<Map<String, String>, Observable<Map<String, String>>>(this))
                .flatMap(new LoadVerifiedDataFunc<Map<String, String>, Observable<Object>>(this))
                .flatMap(new FetchDocumentsByIdFunc<Object, Observable<Map<String, String>>>(this))
                .flatMap(new SummaryFunc<Map<String, String>, Observable<List<Verification>>>(this))
                .map(new SetVerificationsAction<List<Verification>, kotlin.Unit>(this))
                .doOnNext(unit -> holdStoredCaptures())
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(new OnCompleteAction<kotlin.Unit>(this), new ScopeRequestErrorHandler<Throwable>(this)));
    }

    /** The request and its items are known: the screen shows them and keeps the authorization fresh. */
    public void onComplete() {
        // Reached from the refresh chain; scopeRequest must be set by then, because every line
        // here reads its partner.
        getView().showLoading();
        getView().showNotice(scopeRequest.getPartner().getPartnerName());
        getView().showToggleItem(scopeRequest.getPartner().getPartnerId(), !submittedIds.isEmpty(),
                scopeRequest.getScopeType().name(), !requiredKeys.isEmpty());
        updateDisplay();
        authorize(this);
    }

    public void onRefreshComplete() {
        updateDisplay();
    }

    /** Starts the lists of this request's services over. */
    public void reset() {
        // requestedServiceNames, acceptedServiceNames and excludedServiceNames are left as they
        // are.
        selectedServiceNames.clear();
        scopeServiceNames.clear();
        serviceMap.clear();
    }

    /** Forgets what was asked, captured and decided for the request held before. */
    private void startOver() {
        // Cleared in place, so references handed out by the getters stay valid and see the emptied
        // sets.
        for (Collection<String> keys : Arrays.asList(requiredKeys, selectedKeys, addedKeys, removedKeys, acceptedServiceNames,
                excludedServiceNames)) {
            keys.clear();
        }
        // allKeys and submittedIds get new sets instead, because they may be the very sets a
        // helper passed to setAllKeys or setSubmittedIds, and clearing them would empty the
        // caller's set.
        allKeys = new LinkedHashSet<>();
        submittedIds = new LinkedHashSet<>();
        for (Map<String, ?> items : Arrays.asList(captureObjects, captures, itemStatuses, itemMessages)) {
            items.clear();
        }
        // reset() also empties serviceMap, so services must be loaded again for the new request.
        reset();
        verification = null;
        shareEnabled = false;
    }

    /** Each item held already (verified or captured before) has its newest stored capture at hand for a verification. */
    private void holdStoredCaptures() {
        // Example: allKeys {a, b, c}, with a CAPTURED and c VERIFIED, asks the store for [a, c]; b
        // stays BLANK and is not fetched.
        List<String> held = new ArrayList<>();
        for (String key : allKeys) {
            if (status(key) != CaptureItemView.Status.BLANK) {
                held.add(key);
            }
        }
        for (Map.Entry<String, CaptureObject> stored : captureStore.getCaptures(held).entrySet()) {
            // putIfAbsent keeps an object captured on this screen over a stored one with the same
            // key.
            captureObjects.putIfAbsent(stored.getKey(), stored.getValue());
        }
    }

    ServiceResolver serviceResolver() {
        // A key absent from the services model is left out, so the result can be smaller than the
        // input; duplicate identifiers collapse and the input order is kept.
        return serviceIdentifiers -> {
            Map<String, Service> services = new LinkedHashMap<>();
            for (String serviceIdentifier : serviceIdentifiers) {
                Service service = accountRepository.getServicesModel().getServices().get(serviceIdentifier);
                if (service != null) {
                    services.put(serviceIdentifier, service);
                }
            }
            return services;
        };
    }

    /**
     * Returns the live map, not a copy; helpers fill it.
     */
    Map<String, Service> serviceMap() {
        return serviceMap;
    }

    /** The items a service needs (the capture keys of its required data) become required items. */
    void loadService(String serviceIdentifier) {
        // The identifier must already be in serviceMap, or get returns null and this call throws.
        requiredKeys.addAll(itemKeys(serviceMap.get(serviceIdentifier).getRequiredIdentifiers()));
    }

    private Collection<String> itemKeys(Collection<String> dataKeys) {
        // Copied into a list for the resolver; only the values of the resolved map, the capture
        // keys, are returned.
        return fieldResolver.filterByKeys(new ArrayList<>(dataKeys)).values();
    }

    void updateShareState(boolean enabled) {
        // Called after verification with the repository's verdict; the next updateDisplay picks
        // the button label from it.
        shareEnabled = enabled;
    }

    /** A verification of this request's services waits on the user: it is shown under the items. */
    public void showSummary() {
        CaptureItemView.Status status;
        // Requires verification to be set; any status outside cases 1, 2 and 4 falls to FAILED.
        switch (StatusSwitchMap.$SwitchMap$com$civic$sip$data$model$Verification$Status[verification.getStatus().ordinal()]) {
            case 1:
            case 4:
                status = CaptureItemView.Status.PENDING;
                break;
            case 2:
                status = CaptureItemView.Status.VERIFIED;
                break;
            default:
                status = CaptureItemView.Status.FAILED;
        }
        getView().showNextStep();
        getView().showVerificationItemWithIndex(verification.getVerificationId(), verification.getServiceIdentifier(),
                verification.getCustomMessage(), verification.getServiceIdentifier(), status, statusMessage(status), false);
    }

    /** Asks the user to complete the request before it can be shared. */
    public void showConfirmation() {
        submitting = false;
        getView().showScopeRequestDialog("", scopeRequest.getPartner().getPartnerName(),
                R.string.scope_request_incomplete_title, R.string.scope_request_incomplete_message, null);
    }

    /** Shares a request that can be shared, verifies the captured items of one that can't yet, else asks for what is missing. */
    public void onActionClicked() {
        // Example: with shareEnabled false, every required item CAPTURED, a verified account and
        // one service, verify runs. A BLANK required item, or a request that is already ready,
        // goes to OnSubmitSuccessAction instead.
        if (!isReadyToSubmit(this) && canVerify()) {
            verify();
        } else {
            new OnSubmitSuccessAction<kotlin.Unit>(this).call(kotlin.Unit.INSTANCE);
        }
    }

    /** Every required item is held, the contact items are verified and the request names services to verify them. */
    private boolean canVerify() {
        // A request with no services, or an account the repository doesn't report as verified,
        // can't be verified here.
        if (scopeRequest.getServices().isEmpty() || !accountRepository.isVerified()) {
            return false;
        }
        // The same item test as isReadyToSubmit, without the share flag.
        for (String key : requiredKeys) {
            CaptureItemView.Status status = status(key);
            if (status == CaptureItemView.Status.BLANK || status == CaptureItemView.Status.FAILED) {
                return false;
            }
        }
        return true;
    }

    /** Uploads the captured documents (the uploading view shows the progress), then has them verified. */
    void verify() {
        new EmailPhoneCaptureFunc<ItemEvent, Boolean>(this).call(null);
        ScopeRequestView view = getView();
        view.showConfirm();
        // The whole captureObjects map is uploaded; the progress lambda returns Unit because the
        // callback is a Kotlin function.
        subscriptions.add(accountRepository.uploadCaptures(captureObjects, progress -> {
                    view.updateUploadProgress(progress);
                    return kotlin.Unit.INSTANCE;
                })
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(this::submitVerifications, throwable -> {
                    Timber.e(throwable);
                    view.hideActionButton();
                }));
    }

    /** Each service of the request verifies the captures it needs; the verifying view shows until all are decided. */
    private void submitVerifications() {
        getView().removeUploadingView();
        getView().showVerifyingView();
        getView().logSubmittedForVerification(1);
        // concatMap verifies the services one at a time in the request's order, so a later service
        // starts only after the earlier one is decided.
        subscriptions.add(Observable.from(scopeRequest.getServices().values())
                .concatMap(service -> {
                    // A copy, so retainAll trims only this service's view and captures keeps every
                    // key. Example: captures {a, b, c} and a service needing item keys [b] checks
                    // only {b}.
                    Map<String, Capture> checked = new LinkedHashMap<>(captures);
                    checked.keySet().retainAll(itemKeys(service.getRequiredIdentifiers()));
                    return accountRepository.startVerification(scopeRequest, service, captureObjects, checked)
                            .flatMap(started -> accountRepository.followVerification(started)
                                    .map(verified -> accountRepository.getVerificationRecord(started.getVerificationId())))
                            .doOnNext(decided -> {
                                // Only the items this service checked get the decided status.
                                for (String key : checked.keySet()) {
                                    updateCaptureItem(this, key, itemStatus(decided.getStatus()), "");
                                }
                            });
                })
                .toList()
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(this::showVerificationOutcome, throwable -> {
                    Timber.e(throwable);
                    getView().showCancel();
                }));
    }

    /**
     * No verification status maps to CAPTURED or BLANK, so showVerificationOutcome only ever sees
     * VERIFIED, FAILED or PENDING.
     */
    private static CaptureItemView.Status itemStatus(Verification.Status status) {
        switch (status) {
            case VERIFIED:
                return CaptureItemView.Status.VERIFIED;
            case VERIFIED_REJECTED:
            case FAILED:
                return CaptureItemView.Status.FAILED;
            default:
                return CaptureItemView.Status.PENDING;
        }
    }

    /** The review of what was read from the document that the verification checked. */
    private void showReview(Verification verification) {
        // Shows the first key of the verification's captures map; that map must not be empty, or
        // next() throws.
        getView().showPair(accountRepository.getCapturesMap(verification.getId()).keySet().iterator().next(), verification.getVerificationId());
    }

    /**
     * Verified: the verifying view goes and the request can be shared; waiting on the user's
     * review: the review opens; else the view shows the failure or the manual review.
     */
    private void showVerificationOutcome(List<Verification> decided) {
        // The share flag is updated before the redraw, so the button label already reflects it.
        updateShareState(accountRepository.isVerified() && accountRepository.canShare(scopeRequest));
        updateDisplay();
        for (Verification verification : decided) {
            // The first verification awaiting user review wins, and nothing else is shown.
            if (verification.getStatus() == Verification.Status.USER_REVIEW) {
                getView().showSubmit();
                showReview(verification);
                return;
            }
        }
        CaptureItemView.Status outcome = CaptureItemView.Status.VERIFIED;
        for (Verification verification : decided) {
            CaptureItemView.Status status = itemStatus(verification.getStatus());
            // Once FAILED is reached it sticks, while PENDING can still turn into FAILED. Example:
            // [VERIFIED, PENDING, FAILED] ends FAILED, [FAILED, PENDING] stays FAILED, and
            // [VERIFIED, PENDING] ends PENDING, so the manual view shows.
            if (status != CaptureItemView.Status.VERIFIED && outcome != CaptureItemView.Status.FAILED) {
                outcome = status;
            }
        }
        // An empty list leaves the outcome VERIFIED.
        if (outcome == CaptureItemView.Status.VERIFIED) {
            getView().showSubmit();
        } else if (outcome == CaptureItemView.Status.FAILED) {
            getView().showCancel();
        } else {
            getView().showManual();
        }
    }

    /** The user's choice on an item: open what adds or shows it, or the review that a verification waits on. */
    public void onSharedItemClicked(String key) {
        // The checks run in this order, so the verification row takes precedence over an item with
        // the same key, and the live image always opens the liveness check whatever its status.
        if (verification != null && key.equals(verification.getVerificationId())) {
            if (verification.getStatus() == Verification.Status.USER_REVIEW) {
                showReview(verification);
            }
        } else if (key.equals(DataFieldKey.DOCUMENTS_LIVE_IMAGE.getKey())) {
            getView().startLivenessCheck(dataManager.getDeviceId(), accountRepository.getUserIdentity());
        } else if (key.equals(DataFieldKey.CONTACT_PERSONAL_ADDRESS.getKey()) && status(key) == CaptureItemView.Status.BLANK) {
            getView().showBack();
        } else if (key.equals(DataFieldKey.DOCUMENTS_UTILITY_BILL.getKey()) && isToCapture(key)) {
            getView().showLabeledValueFromScan(new GenericFlowFactory().create(key, scopeRequest.getPartner().getPartnerName()));
        } else if (isToCapture(key)) {
            getView().showScopeStatus(new IdentityFlow());
        } else {
            getView().showWarning(key);
        }
    }

    /** Not held yet, or rejected: the item is captured (again). */
    private boolean isToCapture(String key) {
        // CAPTURED, VERIFIED and PENDING items are not captured again.
        return status(key) == CaptureItemView.Status.BLANK || status(key) == CaptureItemView.Status.FAILED;
    }

    public void onEnrollmentResult(ZoomEnrollmentResult result) {
        // Only a successful enrollment or authentication keeps a selfie; any other result is
        // ignored.
        if (result.getStatus() == ZoomEnrollmentStatus.USER_WAS_ENROLLED) {
            storeSelfie(result.getFaceMetrics());
        }
    }

    public void onAuthenticationResult(ZoomAuthenticationResult result) {
        if (result.getStatus() == ZoomAuthenticationStatus.USER_WAS_AUTHENTICATED) {
            storeSelfie(result.getFaceMetrics());
        }
    }

    /** The liveness check's last image is kept as the selfie. */
    @SuppressWarnings("unchecked")
    private void storeSelfie(ZoomFaceBiometricMetrics metrics) {
        // The audit trail must hold at least one image; an empty list makes get(-1) throw.
        List<Bitmap> images = metrics.getAuditTrail();
        // The bitmap work runs on the computation scheduler, and the result is handled on the main
        // thread.
        subscriptions.add(Observable.fromCallable(new SelfieFromBitmapCallable(images.get(images.size() - 1)))
                .flatMap(new SaveSelfieFunc<Object, Observable<Capture>>(this))
                .map(new SelfieStoreAction<Capture, kotlin.Unit>(this))
                .subscribeOn(computationScheduler)
                .observeOn(mainScheduler)
                .subscribe(unit -> {
                    updateCaptureItem(this, DataFieldKey.DOCUMENTS_LIVE_IMAGE.getKey(), CaptureItemView.Status.CAPTURED, "");
                    updateDisplay();
                }, ThrowableLogger.INSTANCE));
    }

    /** Leaving asks whether to drop the request. */
    public void onHomePressed() {
        // Works before the request has loaded too, passing an empty partner name.
        getView().showHint(scopeRequest == null ? "" : scopeRequest.getPartner().getPartnerName());
    }

    /** The user declines: nothing is sent and the request is no longer pending. */
    public void onDiscardPositiveClicked() {
        dataManager.setHasPendingScopeRequest(false);
        getView().finish();
    }

    /**
     * Closing, cancelling the load and scanning a new code all drop the request in the same way.
     */
    public void onCloseClicked() {
        onDiscardPositiveClicked();
    }

    public void onLoadingCancelled() {
        onDiscardPositiveClicked();
    }

    public void onScanNewQrClicked() {
        onDiscardPositiveClicked();
    }

    public void onRetryClicked() {
        refresh();
    }

    public void onVerificationRetryDone() {
        getView().showSubmit();
    }

    public void onVerificationTitleClicked() {
        getView().hideVerificationItems();
    }

    public void onUploadTryAgainClicked() {
        verify();
    }

    public void onUploadCloseClicked() {
        getView().removeUploadingView();
    }

    public void onDoneVerifyingClicked() {
        getView().showSubmit();
    }

    public void onDonePartnerClicked(String partner) {
        onGoToPartnerClicked();
    }

    /** Back to the partner: the redirect URL that came with the request opens, and the screen closes. */
    public void onGoToPartnerClicked() {
        String redirectUrl = dataManager.getRedirectUrl();
        // A null or empty redirect only closes the screen.
        if (redirectUrl != null && !redirectUrl.isEmpty()) {
            getView().openUri(Uri.parse(redirectUrl));
        }
        getView().finish();
    }

    public void onDashboardClicked() {
        getView().finish();
    }

    public void onVerifyingContactSupportClicked() {
        getView().showHelp();
    }

    public void onNotifyByEmailClicked() {
        getView().showSubmit();
        getView().finish();
    }

    public void onIncludeInfoPositiveClicked() {
        // The partner name is null if the request never loaded.
        getView().showOptionalDetail(dataManager.getDeviceId(), dataManager.getEmail(),
                scopeRequest == null ? null : scopeRequest.getPartner().getPartnerName());
    }

    public void onIncludeInfoNegativeClicked() {
        getView().showOptionalDetail("", null, null);
    }

    /** Each requested item with its status, and the share button. */
    void updateDisplay() {
        ScopeRequestView view = getView();
        view.updateList();
        // The order follows allKeys, which keeps insertion order.
        for (String key : allKeys) {
            CaptureItemView.Status status = status(key);
            CaptureObject captureObject = captureObjects.get(key);
            // An item with no capture object shows an empty description.
            String description = captureObject == null ? "" : captureObject.getInlineDescription();
            String message = itemMessages.get(key);
            // A recorded message takes priority over the status line. Example: an item recorded by
            // updateCaptureItem has the message "", so it uses its status's resource whenever
            // statusMessage is non-zero.
            if ((message == null || message.isEmpty()) && statusMessage(status) != 0) {
                // Items outside requiredKeys are flagged optional by the last argument.
                view.showSharedItemWithIndex(key, key, description, key, status, statusMessage(status), !requiredKeys.contains(key));
            } else {
                view.showSharedItem(key, key, description, key, status, message == null ? "" : message, !requiredKeys.contains(key));
            }
        }
        // Needs scopeRequest to be set; the label says share when isReadyToSubmit holds, and
        // verify otherwise.
        view.showActionButton(true, isReadyToSubmit(this) ? R.string.scope_request_action_button_share
                : R.string.scope_request_action_button_verify, scopeRequest.getPartner().getPartnerName());
    }

    /** An item's status: as last captured here, else verified when the user's verified data holds it. */
    private CaptureItemView.Status status(String key) {
        // Example: a key with CAPTURED in itemStatuses stays CAPTURED even if it is also in
        // submittedIds; without that entry it would be VERIFIED.
        if (itemStatuses.containsKey(key)) {
            return itemStatuses.get(key);
        }
        if (selectedServiceNames.contains(key) || submittedIds.contains(key)) {
            return CaptureItemView.Status.VERIFIED;
        }
        return captureObjects.containsKey(key) ? CaptureItemView.Status.CAPTURED : CaptureItemView.Status.BLANK;
    }

    /** The status line of an item (a string resource), or 0 for none. */
    private int statusMessage(CaptureItemView.Status status) {
        // A result of 0 makes updateDisplay show the message text instead of a status line.
        switch (CaptureItemStatusSwitchMap.$SwitchMap$com$civic$sip$ui$common$CaptureItemView$Status[status.ordinal()]) {
            case 1:
                return R.string.capture_item_status_verified;
            case 2:
                return R.string.capture_item_status_captured;
            case 3:
                return R.string.capture_item_status_failed;
            case 4:
                return R.string.capture_item_status_pending;
            default:
                return 0;
        }
    }

    public CivicRepository getAccountRepository() {
        return accountRepository;
    }

    public CaptureStore getCaptureStore() {
        return captureStore;
    }

    public CaptureFieldResolver getFieldResolver() {
        return fieldResolver;
    }

    /**
     * Returns the live map; helpers that add to it change what status() reports.
     */
    public Map<String, CaptureObject> getCaptureObjects() {
        return captureObjects;
    }

    public Map<String, Capture> getCaptures() {
        return captures;
    }

    public ScopeRequest getScopeRequest() {
        return scopeRequest;
    }

    public Set<String> getSelectedServiceNames() {
        return selectedServiceNames;
    }

    public Set<String> getRequestedServiceNames() {
        return requestedServiceNames;
    }

    public Set<String> getAcceptedServiceNames() {
        return acceptedServiceNames;
    }

    public Set<String> getExcludedServiceNames() {
        return excludedServiceNames;
    }

    public Set<String> getScopeServiceNames() {
        return scopeServiceNames;
    }

    /**
     * Static accessors like this one let the package helpers reach private state. The message is
     * always replaced, so an empty string clears an earlier one.
     */
    static void updateCaptureItem(ScopeRequestPresenter presenter, String key, CaptureItemView.Status status, String message) {
        presenter.itemStatuses.put(key, status);
        presenter.itemMessages.put(key, message);
    }

    static void updateDisplay(ScopeRequestPresenter presenter) {
        presenter.updateDisplay();
    }

    static void setAuthorizing(ScopeRequestPresenter presenter, boolean authorizing) {
        presenter.authorizing = authorizing;
    }

    /** Saves the authorization given to the request; when done, the view schedules the next one. */
    static void authorize(ScopeRequestPresenter presenter) {
        // The emitted authorization itself is ignored; only the error and completion are handled,
        // by package helpers given this presenter.
        presenter.authorizing = true;
        presenter.subscriptions.add(presenter.accountRepository.getAuthorization(presenter.scopeRequest)
                .subscribeOn(presenter.ioScheduler)
                .observeOn(presenter.mainScheduler)
                .subscribe(authorization -> { }, new AuthorizationErrorHandler<Throwable>(presenter),
                        new AuthorizeCompleteAction(presenter, true)));
    }

    /** The request is kept; its services are the ones it asks for. Another request than the one held starts over. */
    static void setScopeRequest(ScopeRequestPresenter presenter, ScopeRequest scopeRequest) {
        // The first request, when none is held yet, never starts over, and a request with the same
        // id keeps all captured state, so reloading one request doesn't lose its captures.
        if (presenter.scopeRequest != null && !presenter.scopeRequest.getId().equals(scopeRequest.getId())) {
            presenter.startOver();
        }
        presenter.scopeRequest = scopeRequest;
        // requestedServiceNames is replaced, not merged, with the new request's service
        // identifiers.
        presenter.requestedServiceNames.clear();
        presenter.requestedServiceNames.addAll(scopeRequest.getServices().keySet());
    }

    static ScopeRequest getScopeRequest(ScopeRequestPresenter presenter) {
        return presenter.scopeRequest;
    }

    static void addRequiredKeys(ScopeRequestPresenter presenter, Set<String> keys) {
        presenter.requiredKeys.addAll(keys);
    }

    static void addRequiredKey(ScopeRequestPresenter presenter, String key) {
        presenter.requiredKeys.add(key);
    }

    static void removeRequiredKey(ScopeRequestPresenter presenter, String key) {
        presenter.requiredKeys.remove(key);
    }

    static Set<String> getRequiredKeys(ScopeRequestPresenter presenter) {
        return presenter.requiredKeys;
    }

    static Set<String> getSelectedKeys(ScopeRequestPresenter presenter) {
        return presenter.selectedKeys;
    }

    static Set<String> getAddedKeys(ScopeRequestPresenter presenter) {
        return presenter.addedKeys;
    }

    static Set<String> getRemovedKeys(ScopeRequestPresenter presenter) {
        return presenter.removedKeys;
    }

    static void setAllKeys(ScopeRequestPresenter presenter, Set<String> keys) {
        // Stores the given set itself, not a copy, so later changes by the caller show on screen
        // at the next updateDisplay.
        presenter.allKeys = keys;
    }

    static Set<String> getAllKeys(ScopeRequestPresenter presenter) {
        return presenter.allKeys;
    }

    static void setSubmittedIds(ScopeRequestPresenter presenter, Set<String> ids) {
        // Also stored as given, which is why startOver replaces it rather than clearing it.
        presenter.submittedIds = ids;
    }

    /** The items the request's services need are shown. */
    static void setDocumentIds(ScopeRequestPresenter presenter, Set<String> ids) {
        // Adds to the current selection rather than replacing it.
        presenter.selectedKeys.addAll(ids);
    }

    static void setVerifications(ScopeRequestPresenter presenter, Verification verification) {
        presenter.verification = verification;
    }

    static void setSubmitting(ScopeRequestPresenter presenter, boolean submitting) {
        presenter.submitting = submitting;
    }

    /** Shareable, and every required item is held. */
    static boolean isReadyToSubmit(ScopeRequestPresenter presenter) {
        // Example: shareEnabled true, requiredKeys {a} and a CAPTURED returns true; an empty
        // requiredKeys returns true as soon as sharing is enabled.
        if (!presenter.shareEnabled) {
            return false;
        }
        for (String key : presenter.requiredKeys) {
            CaptureItemView.Status status = presenter.status(key);
            if (status == CaptureItemView.Status.BLANK || status == CaptureItemView.Status.FAILED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the user's reply; when it is sent the request is no longer pending and, if asked, the
     * verifying view says so and goes on to the partner.
     */
    static void submit(ScopeRequestPresenter presenter, boolean close) {
        presenter.getView().setEnabled(true);
        // The current request is sent through SubmitScopeRequestFunc on the I/O scheduler.
        presenter.subscriptions.add(Observable.just(presenter.scopeRequest)
                .flatMap(new SubmitScopeRequestFunc<ScopeRequest, Observable<ScopeRequest>>(presenter))
                .subscribeOn(presenter.ioScheduler)
                .observeOn(presenter.mainScheduler)
                .subscribe(scopeRequest -> {
                    presenter.submitting = false;
                    // The pending flag is cleared only on success; a failed send leaves the
                    // request pending.
                    presenter.dataManager.setHasPendingScopeRequest(false);
                    presenter.getView().setEnabled(false);
                    if (close) {
                        presenter.getView().showVerifyingView();
                        presenter.getView().showError(presenter.scopeRequest.getPartner().getPartnerName());
                    }
                }, throwable -> {
                    presenter.submitting = false;
                    presenter.getView().setEnabled(false);
                    // Failures go to the same error handler that refresh uses.
                    new ScopeRequestErrorHandler<Throwable>(presenter).call((Throwable) throwable);
                }));
    }
}
