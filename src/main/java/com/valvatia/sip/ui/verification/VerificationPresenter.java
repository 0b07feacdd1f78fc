/*
 * Drives the verification screen: it holds the capture keys, captured values, capture details and
 * review issues for one verification, and turns them into capture rows and button states on the
 * view. loadConfig starts the loading chain for a verification, and initialize subscribes to
 * capture events on the bus before refreshItems renders everything. The verification field must be
 * set before refreshItems or updateSubmitButton run, or an uninitialized-property exception is
 * thrown. When there are no review issues or all of them are fixed, continuing opens the face
 * check, and a successful enrollment or authentication stores the first selfie and uploads all
 * captures. The bus and config-load subscriptions are collected in one composite and released in
 * onCleared.
 */
package com.valvatia.sip.ui.verification;

import android.graphics.Bitmap;

import com.valvatia.sip.app.R;
import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.documents.DocumentTypes;
import com.valvatia.sip.documents.IdentityFlow;
import com.valvatia.sip.scanflow.generic.GenericFlowFactory;
import com.valvatia.sip.data.model.Capture;
import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.data.model.Email;
import com.valvatia.sip.data.model.EmailCapture;
import com.valvatia.sip.data.model.PhoneCapture;
import com.valvatia.sip.data.model.PhoneNumber;
import com.valvatia.sip.data.model.ReviewIssue;
import com.valvatia.sip.data.model.Selfie;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.data.model.capture.CaptureModel;
import com.valvatia.sip.event.AddressCaptured;
import com.valvatia.sip.event.GenericCaptured;
import com.valvatia.sip.event.IdentityFlowCapture;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.CaptureStore;
import com.valvatia.sip.repository.DataFieldKey;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.ui.common.CaptureItemView.Status;
import com.valvatia.sip.util.DisplayFormatter;
import com.valvatia.sip.util.Analytics;
import com.jalvolia.zoom.sdk.ZoomAuthenticationResult;
import com.jalvolia.zoom.sdk.ZoomAuthenticationStatus;
import com.jalvolia.zoom.sdk.ZoomEnrollmentResult;
import com.jalvolia.zoom.sdk.ZoomEnrollmentStatus;
import com.jalvolia.zoom.sdk.ZoomFaceBiometricMetrics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;

public final class VerificationPresenter extends BasePresenter<VerificationView> {
    /**
     * Combined with an empty issue map to choose the terms prompt, the loading state of the submit
     * area, and the first flag passed to the verify button.
     */
    private boolean enrolled;

    @NotNull
    private final AnalyticsTracker captureModel;

    @NotNull
    private final CaptureStore captureDataManager;

    /**
     * Captured values keyed by data field key, in insertion order. The map is filled from contact
     * data and selfie results, supplies inline row descriptions, and is handed whole to
     * saveCaptures on upload.
     */
    @NotNull
    private final Map<String, CaptureObject> captureObjects;

    /**
     * Order in which capture rows are rendered; a key listed here with no entry in captureResults
     * is shown as captured.
     */
    @NotNull
    private final List<String> captureKeys;

    /**
     * Reading this through the getter or updateSubmitButton before it is assigned throws an
     * uninitialized-property exception.
     */
    @NotNull
    public Verification verification;

    @NotNull
    private final Map<String, Capture> captureDetails;

    @NotNull
    private final CivicRepository dataManager;

    /**
     * Review issues by capture key. Empty means there are no issues, and the terms, verify and
     * submit decisions all depend on whether every entry is fixed. Insertion order decides which
     * unfixed issue onContinue opens.
     */
    @NotNull
    private final Map<String, ReviewIssue> captureResults;

    @NotNull
    private final DataManager preferences;

    @NotNull
    private final DisplayFormatter verificationIssueUtil;
    /**
     * Stored by loadConfig before its load chain starts.
     */
    private VerificationConfig config;

    @NotNull
    private final EventBus bus;
    /**
     * Holds the bus and config-load subscriptions so onCleared can cancel them together.
     */
    private final CompositeSubscription subscriptions;

    @Inject
    public VerificationPresenter(
            @NotNull CivicRepository dataManager,
            @NotNull AnalyticsTracker captureModel,
            @NotNull DataManager preferences,
            @NotNull EventBus bus,
            @NotNull DisplayFormatter verificationIssueUtil,
            @NotNull CaptureStore captureDataManager) {
        // Each dependency is checked up front, so a null fails construction with the parameter's
        // name instead of failing later on first use.
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
        Intrinsics.checkParameterIsNotNull(captureModel, "captureModel");
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(bus, "bus");
        Intrinsics.checkParameterIsNotNull(verificationIssueUtil, "verificationIssueUtil");
        Intrinsics.checkParameterIsNotNull(captureDataManager, "captureDataManager");

        this.dataManager = dataManager;
        this.captureModel = captureModel;
        this.preferences = preferences;
        this.bus = bus;
        this.verificationIssueUtil = verificationIssueUtil;
        this.captureDataManager = captureDataManager;
        // LinkedHashMaps keep insertion order, which onContinue relies on to pick the first
        // unfixed issue.
        this.captureResults = new LinkedHashMap<>();
        this.captureDetails = new LinkedHashMap<>();
        this.captureObjects = new LinkedHashMap<>();
        this.captureKeys = new ArrayList<>();
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Shows the pending-fulfilment terms when there are no issues and the user is enrolled, or
     * when every issue is fixed. With no issues and not enrolled, or with any unfixed issue, the
     * view is reset. For example, issues {A fixed, B unfixed} reset on B.
     */
    private final void updateTermsButton() {
        if (this.captureResults.isEmpty() && this.enrolled) {
            getView().setAndShowTerms(R.string.scope_request_terms_pending_fulfilment, null);
        } else if (this.captureResults.isEmpty()) {
            getView().reset();
        } else {
            // Returns at the first unfixed issue; reaching the end of the loop means all issues
            // are fixed.
            Iterator iterator = this.captureResults.values().iterator();
            while (iterator.hasNext()) {
                if (!((ReviewIssue) iterator.next()).isFixed()) {
                    getView().reset();
                    return;
                }
            }
            getView().setAndShowTerms(R.string.scope_request_terms_pending_fulfilment, null);
        }
    }

    /**
     * Emits one row per key in captureKeys order. A fixed issue or no issue gives CAPTURED with an
     * empty message; an unfixed issue gives FAILED with the formatted issue text.
     */
    private final void renderCaptureItems() {
        for (String key : this.captureKeys) {
            ReviewIssue reviewIssue = this.captureResults.get(key);
            if (reviewIssue != null) {
                if (reviewIssue.isFixed()) {
                    updateCaptureItem(key, Status.CAPTURED, "");
                } else {
                    updateCaptureItem(key, Status.FAILED, this.verificationIssueUtil.format(reviewIssue));
                }
            } else {
                updateCaptureItem(key, Status.CAPTURED, "");
            }
        }
    }

    /**
     * Looks the key up in the tracker's capture models. A missing model throws an Error rather
     * than returning null, so every rendered key other than the live image needs a model.
     */
    private final CaptureModel getCaptureDefinition(String key) {
        Map captureModels = this.captureModel.getCaptureModels();
        Object obj = captureModels.get(key);
        if (obj != null) {
            return (CaptureModel) obj;
        }
        throw new Error("Capture model not found for " + key);
    }

    /**
     * Replaces the stored issue for the key with a copy reloaded from the repository; keys without
     * an issue are left untouched, so no new entry is added here.
     */
    private final void refreshIssue(String key) {
        ReviewIssue captureItem = (ReviewIssue) this.captureResults.get(key);
        if (captureItem != null) {
            captureItem = this.dataManager.reloadIssue(captureItem);
            this.captureResults.put(key, captureItem);
        }
    }

    /**
     * Builds the row for a key from its capture model; the display type "inline" selects the
     * captured value's inline description over the model description before the row goes to the
     * view.
     */
    private final void updateCaptureItem(String key, Status status, String message) {
        // No capture item is shown for the live image
        if (Intrinsics.areEqual(key, "documents.liveImage")) {
            return;
        }
        CaptureModel model = getCaptureDefinition(key);
        boolean isInline = Intrinsics.areEqual(model.getDisplayType(), "inline");
        String description = getItemDescription(key, status, model, isInline);
        getView().addCaptureItem(key, model.getTitle(), description, model.getIcon(), status, message, isInline);
    }

    /**
     * Same row building as updateCaptureItem, but the message is a string resource id; the
     * live-image key is skipped in the same way.
     */
    private final void updateCaptureItemWithResource(String key, Status status, int message) {
        if (!Intrinsics.areEqual(key, "documents.liveImage")) {
            CaptureModel model = getCaptureDefinition(key);
            boolean isInline = Intrinsics.areEqual(model.getDisplayType(), "inline");
            String description = getItemDescription(key, status, model, isInline);
            getView().addCaptureItem(key, model.getTitle(), description, model.getIcon(), status, message, isInline);
        }
    }

    /**
     * BLANK rows and non-inline rows use the model description. An inline row in any other state
     * needs a captured object with a non-null inline description, or an Error is thrown; for
     * example, an inline key rendered CAPTURED before its value is in captureObjects fails here.
     */
    private final String getItemDescription(String key, Status state, CaptureModel model, boolean isInline) {
        if (state == Status.BLANK || !isInline) {
            return model.getDescription();
        }
        CaptureObject value = (CaptureObject) this.captureObjects.get(key);
        if (value != null) {
            Object inlineDescription = value.getInlineDescription();
            if (inlineDescription != null) {
                return (String) inlineDescription;
            }
        }
        throw new Error("Captured item not found for key ".concat(String.valueOf(key)));
    }

    /**
     * Entry point for row clicks; every key goes through onDocumentKeyClicked, which acts on only
     * three keys.
     */
    public final void onKeyClicked(@NotNull String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        onDocumentKeyClicked(key);
    }

    public final void resetCaptureState() {
        getView().close();
        getView().hideLoading();
    }

    @NotNull
    public final CivicRepository getDataManager() {
        return this.dataManager;
    }

    @NotNull
    public final AnalyticsTracker getCaptureModel() {
        return this.captureModel;
    }

    @NotNull
    public final DataManager getPreferences() {
        return this.preferences;
    }

    @NotNull
    public final EventBus getBus() {
        return this.bus;
    }

    @NotNull
    public final DisplayFormatter getVerificationIssueUtil() {
        return this.verificationIssueUtil;
    }

    @NotNull
    public final CaptureStore getCaptureDataManager() {
        return this.captureDataManager;
    }

    @NotNull
    public final Map<String, ReviewIssue> getCaptureResults() {
        return this.captureResults;
    }

    @NotNull
    public final Map<String, CaptureObject> getCaptureObjects() {
        return this.captureObjects;
    }

    @NotNull
    public final List<String> getCaptureKeys() {
        return this.captureKeys;
    }

    @NotNull
    public final Map<String, Capture> getCaptureDetails() {
        return this.captureDetails;
    }

    @NotNull
    public final Verification getVerification() {
        Verification verification = this.verification;
        if (verification == null) {
            Intrinsics.throwUninitializedPropertyAccessException("verification");
        }
        return verification;
    }

    public final void setVerification(@NotNull Verification verification) {
        Intrinsics.checkParameterIsNotNull(verification, "<set-?>");
        this.verification = verification;
    }

    /**
     * Bus subscriptions are set up before the first render, so capture events that arrive
     * afterwards are handled.
     */
    public final void initialize() {
        subscribeToBus();
        refreshItems();
    }

    /**
     * With no issues, or with every issue fixed, opens the face check using the device id and user
     * identity. Otherwise it opens the first unfixed issue in insertion order; for example, issues
     * {A fixed, B unfixed, C unfixed} open B.
     */
    public final void onContinue() {
        if (this.captureResults.isEmpty()) {
            getView().showFaceCheck(this.preferences.getDeviceId(), this.dataManager.getUserIdentity());
            return;
        }
        boolean allResolved = true;
        Iterable issues = this.captureResults.values();
        // A map's values view is always a Collection, so this guard only skips the loop when there
        // are no values.
        if (!(issues instanceof Collection) || !((Collection) issues).isEmpty()) {
            Iterator iterator = issues.iterator();
            while (iterator.hasNext()) {
                if (!((ReviewIssue) iterator.next()).isFixed()) {
                    allResolved = false;
                    break;
                }
            }
        }
        if (allResolved) {
            getView().showFaceCheck(this.preferences.getDeviceId(), this.dataManager.getUserIdentity());
            return;
        }
        // Reached only when some issue is unfixed, so this loop always finds one and unresolved is
        // non-null below.
        ReviewIssue unresolved = null;
        for (ReviewIssue issue : this.captureResults.values()) {
            if (!issue.isFixed()) {
                unresolved = issue;
                break;
            }
        }
        onDocumentKeyClicked(unresolved.getKey());
    }

    public final void onRetry() {
        getView().hideLoading();
    }

    /**
     * Re-renders every row, then the terms, verify and submit controls. All four steps read only
     * the current maps and flags, so this can be called again after any of them change.
     */
    public final void refreshItems() {
        renderCaptureItems();
        updateTermsButton();
        updateVerifyButton();
        updateSubmitButton();
    }

    /**
     * Chooses between the loading state and the custom message. An empty custom message, no issues
     * while enrolled, or all issues fixed show loading; otherwise, including the case of no issues
     * while not enrolled, the custom message is shown.
     */
    public final void updateSubmitButton() {
        Verification verification = this.verification;
        if (verification == null) {
            Intrinsics.throwUninitializedPropertyAccessException("verification");
        }
        // An empty custom message goes straight to loading before any issue is checked.
        if (verification.getCustomMessage().length() == 0) {
            getView().showLoading();
            return;
        }
        if (this.captureResults.isEmpty() && this.enrolled) {
            getView().showLoading();
            return;
        }
        if (!this.captureResults.isEmpty()) {
            boolean allResolved = true;
            Iterable issues = this.captureResults.values();
            if (!(issues instanceof Collection) || !((Collection) issues).isEmpty()) {
                Iterator iterator = issues.iterator();
                while (iterator.hasNext()) {
                    if (!((ReviewIssue) iterator.next()).isFixed()) {
                        allResolved = false;
                        break;
                    }
                }
            }
            if (allResolved) {
                getView().showLoading();
                return;
            }
        }
        VerificationView view = getView();
        Verification current = this.verification;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("verification");
        }
        view.showVerifyingDone(current.getCustomMessage());
    }

    /**
     * Builds three pipelines, one per capture event type. Identity and generic events are mapped
     * on the computation scheduler and address events on io; each is then flat-mapped on io and
     * delivered on the main thread to handlers that hold this presenter.
     */
    public final void subscribeToBus() {
        Subscription identitySub = this.bus.ofType(IdentityFlowCapture.class).observeOn(Schedulers.computation()).map(new IdentityCaptureMapFunc(this)).observeOn(Schedulers.io()).flatMap(new IdentityCaptureFlatMapFunc(this)).map(new IdentityCaptureFilterFunc(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new IdentityCaptureNextAction(this), new com.valvatia.sip.ui.verification.IdentityCaptureErrorAction(this));
        Subscription genericSub = this.bus.ofType(GenericCaptured.class).observeOn(Schedulers.computation()).map(new GenericCaptureMapFunc(this)).observeOn(Schedulers.io()).flatMap(new GenericCaptureFlatMapFunc(this)).map(new GenericCaptureFilterFunc(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new GenericCaptureNextAction(this), new GenericCaptureErrorAction(this));
        Subscription addressSub = this.bus.ofType(AddressCaptured.class).observeOn(Schedulers.io()).map(new AddressCaptureMapFunc(this)).observeOn(Schedulers.io()).flatMap(new AddressCaptureFlatMapFunc(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new AddressCaptureNextAction(this), new AddressCaptureErrorAction(this));
        // Added to the composite so that onCleared cancels them.
        this.subscriptions.add(identitySub);
        this.subscriptions.add(genericSub);
        this.subscriptions.add(addressSub);
    }

    /**
     * The generic ID key opens the identity document flow, the utility bill key opens the generic
     * partner flow, and the personal address key hides the content; any other key does nothing.
     */
    public final void onDocumentKeyClicked(@NotNull String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        if (Intrinsics.areEqual(key, DataFieldKey.DOCUMENTS_GENERIC_ID.getKey())) {
            IdentityFlow identityFlow = new DocumentTypes().flowForKey(DataFieldKey.DOCUMENTS_GENERIC_ID.getKey());
            getView().showCaptureItem(identityFlow);
        } else if (Intrinsics.areEqual(key, DataFieldKey.DOCUMENTS_UTILITY_BILL.getKey())) {
            getView().showPartner(new GenericFlowFactory().create(DataFieldKey.DOCUMENTS_UTILITY_BILL.getKey()));
        } else if (Intrinsics.areEqual(key, DataFieldKey.CONTACT_PERSONAL_ADDRESS.getKey())) {
            getView().hideContent();
        }
    }

    /**
     * Shows success on the view first, then saves the whole captureObjects map through the
     * repository with a callback that holds this presenter; the result arrives on the main thread.
     */
    public final void uploadCaptures() {
        getView().showSuccess();
        this.dataManager.saveCaptures(this.captureObjects, new UploadCapturesFunc(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new com.valvatia.sip.ui.verification.UploadSuccessAction(this), new UploadErrorAction(this));
    }

    public final void onManualNotify() {
        getView().hideLoading();
        getView().showMessage(R.string.btn_verification_manual_notify_email, false);
    }

    /**
     * Loads the verification's details by id, chains three flat-map steps and a map, then delivers
     * on the main thread. The two refs start null and are shared by the ref step and the handlers,
     * so values set mid-chain reach them; only refForProvider goes to the error handler.
     */
    public final void submitVerification() {
        getView().retry();
        Ref.ObjectRef refForProvider = new Ref.ObjectRef();
        refForProvider.element = null;
        Ref.ObjectRef creationDate = new Ref.ObjectRef();
        creationDate.element = null;
        this.dataManager.loadVerificationDetails(this.verification.getId().longValue()).flatMap(new SubmitLoadAction(this)).flatMap(new SubmitRefAction(this, refForProvider, creationDate)).flatMap(new SubmitCaptureAction(this)).map(new SubmitMapFunc(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubmitSuccessAction(this, refForProvider, creationDate), new SubmitErrorAction(this, refForProvider));
    }

    /**
     * With no issues, the button's first flag follows enrolled. Otherwise the flag is true, and
     * the label is verify when all issues are fixed or fix-issues when any is not.
     */
    private final void updateVerifyButton() {
        if (this.captureResults.isEmpty()) {
            getView().showActionButton(this.enrolled, R.string.scope_request_action_button_verify, null);
            return;
        }
        Iterable issues = this.captureResults.values();
        // Used as a flag: 1 while every issue seen so far is fixed, set to 0 when an unfixed one
        // is found.
        int i = 1;
        if (!(issues instanceof Collection) || !((Collection) issues).isEmpty()) {
            Iterator iterator = issues.iterator();
            while (iterator.hasNext()) {
                if (!((ReviewIssue) iterator.next()).isFixed()) {
                    i = 0;
                    break;
                }
            }
        }
        if (i != 0) {
            getView().showActionButton(true, R.string.scope_request_action_button_verify, null);
            return;
        }
        getView().showActionButton(true, R.string.scope_request_action_button_fix_issues, null);
    }

    /**
     * Stores the config, then loads the verification by the config's id through the status,
     * dependency, capture-object and mapping steps on io. The result goes to the success or error
     * handler on the main thread, and the subscription is kept for onCleared.
     */
    public final void loadConfig(@NotNull VerificationConfig config) {
        Intrinsics.checkParameterIsNotNull(config, "config");
        String id = config.getId();
        this.config = config;
        Subscription configSub = this.dataManager.loadVerification(id).flatMap(new StatusCheckFunc(this)).flatMap(new DependencyNamesFunc(this)).flatMap(new CaptureObjectsFunc(this)).flatMap(new ConfigDependencyAction(this)).map(new ConfigMapFunc(this)).map(new ConfigNextFunc(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConfigSuccessAction(this), new ConfigErrorAction(this));
        this.subscriptions.add(configSub);
    }

    /**
     * Adds email and phone captures when the repository has them. A present value overwrites the
     * entry for its key, and a missing one leaves any earlier entry in place.
     */
    public final void loadContactCaptures() {
        Email email = this.dataManager.getEmail();
        if (email != null) {
            this.captureObjects.put(DataFieldKey.CONTACT_PERSONAL_EMAIL.getKey(), new EmailCapture(email.user(), email.domain()));
        }
        PhoneNumber phoneNumber = this.dataManager.getPhoneNumber();
        if (phoneNumber != null) {
            this.captureObjects.put(DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER.getKey(), new PhoneCapture(phoneNumber.countryCode(), phoneNumber.number(), null, 4, null));
        }
    }

    /**
     * Cancels every subscription in the composite before the base cleanup; in RxJava 1, anything
     * added to an unsubscribed CompositeSubscription is unsubscribed at once.
     */
    @Override
    public void onCleared() {
        this.subscriptions.unsubscribe();
        super.onCleared();
    }

    /**
     * Logs every result, but only the two enrolled statuses go further. The first audit-trail
     * image becomes the live-image selfie and all captures are uploaded; an empty audit trail
     * shows a notice instead. Any other status stops after logging.
     */
    public final void onEnrollmentResult(@NotNull ZoomEnrollmentResult zoomData) {
        Intrinsics.checkParameterIsNotNull(zoomData, "zoomData");
        Analytics.logEnrollmentResult(zoomData, null);
        if (zoomData.getStatus() == ZoomEnrollmentStatus.USER_WAS_ENROLLED || zoomData.getStatus() == ZoomEnrollmentStatus.USER_WAS_ENROLLED_WITH_FALLBACK_STRATEGY) {
            ZoomFaceBiometricMetrics faceMetrics = zoomData.getFaceMetrics();
            Intrinsics.checkExpressionValueIsNotNull(faceMetrics, "zoomData.faceMetrics");
            ArrayList selfies = faceMetrics.getAuditTrail();
            Intrinsics.checkExpressionValueIsNotNull(selfies, "selfies");
            if (!selfies.isEmpty()) {
                Object obj = selfies.get(0);
                Intrinsics.checkExpressionValueIsNotNull(obj, "selfies[0]");
                this.captureObjects.put(DataFieldKey.DOCUMENTS_LIVE_IMAGE.getKey(), Selfie.Companion.fromBitmap((Bitmap) obj));
                uploadCaptures();
                return;
            }
            getView().showNotice("We could not extract your selfie data for verification. If this keep happening contact support");
        }
    }

    /**
     * Handled like enrollment, but only for the authenticated status: the first audit-trail image
     * is stored as the selfie and uploaded, and an empty trail shows a notice.
     */
    public final void onAuthenticationResult(@NotNull ZoomAuthenticationResult zoomData) {
        Intrinsics.checkParameterIsNotNull(zoomData, "zoomData");
        Analytics.logAuthenticationResult(zoomData);
        if (zoomData.getStatus() == ZoomAuthenticationStatus.USER_WAS_AUTHENTICATED) {
            ZoomFaceBiometricMetrics faceMetrics = zoomData.getFaceMetrics();
            Intrinsics.checkExpressionValueIsNotNull(faceMetrics, "zoomData.faceMetrics");
            ArrayList selfies = faceMetrics.getAuditTrail();
            Intrinsics.checkExpressionValueIsNotNull(selfies, "selfies");
            if (!selfies.isEmpty()) {
                Object obj = selfies.get(0);
                Intrinsics.checkExpressionValueIsNotNull(obj, "selfies[0]");
                this.captureObjects.put(DataFieldKey.DOCUMENTS_LIVE_IMAGE.getKey(), Selfie.Companion.fromBitmap((Bitmap) obj));
                uploadCaptures();
                return;
            }
            getView().showNotice("We could not extract your selfie data for verification. If this keep happening contact support");
        }
    }
}
