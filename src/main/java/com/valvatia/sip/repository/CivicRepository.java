/*
 * The repository that presenters call for contact verification, scope requests, document
 * verifications, capture uploads and the version check. It loads the core SDK lazily through
 * getCivicCore, which is synchronized and keeps the result in civicCore until init(true) drops it.
 * Most operations are cold RxJava chains built from package helpers that receive this repository.
 * Nothing in them runs until someone subscribes, and each exception thrown inside a fromCallable
 * becomes an error notification. Only onAppLaunched chooses its own scheduler and subscribes
 * itself. Plain database and preference accessors sit alongside these chains.
 */
package com.valvatia.sip.repository;

import android.content.Context;
import android.provider.Settings;

import com.amazonaws.services.s3.model.CannedAccessControlList;

import com.valvatia.sip.connection.Connectable;
import com.valvatia.sip.data.model.Authorization;
import com.valvatia.sip.data.model.Capture;
import com.valvatia.sip.data.model.CaptureRecord;
import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.data.model.ConfigResponse;
import com.valvatia.sip.data.model.DataField;
import com.valvatia.sip.data.model.Document;
import com.valvatia.sip.data.model.Email;
import com.valvatia.sip.data.model.Entity;
import com.valvatia.sip.data.model.PhoneNumber;
import com.valvatia.sip.data.model.ReviewIssue;
import com.valvatia.sip.data.model.ScopeRequest;
import com.valvatia.sip.data.model.response.CertifiedData;
import com.valvatia.sip.data.model.response.LegalConsentResponse;
import com.valvatia.sip.data.model.response.Service;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.data.model.VerificationCapture;
import com.valvatia.sip.database.ConfigRepository;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.DataRepository;
import com.valvatia.sip.lib.civiccore.Storage;
import com.valvatia.sip.network.CertificateApi;
import com.valvatia.sip.network.RemoteFetchService;
import com.valvatia.sip.network.VerificationApi;
import com.valvatia.sip.repository.model.CivicCore;
import com.valvatia.sip.util.AppVersionUtils;
import com.valvatia.sip.util.HashUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import rx.Completable;
import rx.Observable;
import rx.Scheduler;

import timber.log.Timber;

/**
 * The app's data hub (presenters know it as the account repository): contact verification by code,
 * scope requests and their replies, and the version check, built from the helpers in this package
 * over the database, the preferences, the verification APIs and the core SDK.
 */
@Singleton
public class CivicRepository {
    private final Context context;
    private final DataRepository dbHelper;
    private final DataManager prefsHelper;
    private final EventBus bus;
    private final VerificationApi verificationService;
    private final CertificateApi verificationLevelService;
    private final RemoteFetchService remoteFetchService;
    private final ConfigRepository servicesModel;
    /**
     * Used only by getDataIds, which the other key lookups delegate to.
     */
    private final CaptureFieldResolver fieldResolver;
    private final Connectable connectionChecker;
    /**
     * Used only by onAppLaunched, the one chain this class subscribes to itself.
     */
    private final Scheduler ioScheduler;
    /**
     * Loaded on the first getCivicCore call and then reused. Reads and writes happen under this
     * object's monitor, in getCivicCore and init.
     */
    private CivicCore civicCore;

    @Inject
    public CivicRepository(Context context, DataRepository dbHelper, DataManager prefsHelper, EventBus bus,
                           VerificationApi verificationService, CertificateApi verificationLevelService,
                           RemoteFetchService remoteFetchService, ConfigRepository servicesModel, CaptureFieldResolver fieldResolver,
                           Connectable connectionChecker,
                           @Named("ioThread") Scheduler ioScheduler) {
        this.context = context;
        this.dbHelper = dbHelper;
        this.prefsHelper = prefsHelper;
        this.bus = bus;
        this.verificationService = verificationService;
        this.verificationLevelService = verificationLevelService;
        this.remoteFetchService = remoteFetchService;
        this.servicesModel = servicesModel;
        this.fieldResolver = fieldResolver;
        this.connectionChecker = connectionChecker;
        this.ioScheduler = ioScheduler;
    }

    public Context getContext() {
        return context;
    }

    public DataRepository getDbHelper() {
        return dbHelper;
    }

    public DataManager getPrefsHelper() {
        return prefsHelper;
    }

    public EventBus getBus() {
        return bus;
    }

    public VerificationApi getVerificationService() {
        return verificationService;
    }

    public CertificateApi getVerificationLevelService() {
        return verificationLevelService;
    }

    public Connectable getConnectionChecker() {
        return connectionChecker;
    }

    public ConfigRepository getServicesModel() {
        return servicesModel;
    }

    /**
     * The core SDK, loaded from the app's Civic.js on first use for this device (its ANDROID_ID).
     */
    public synchronized CivicCore getCivicCore() {
        // A failed load leaves civicCore null, so the next call tries again.
        if (civicCore == null) {
            // The device id handed to the core is read afresh on every load.
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                civicCore = CivicCore.load(context, new Storage(), deviceId, AppVersionUtils.getAppVersion());
            } catch (Exception e) {
                // Rethrown unchecked. Chains that call this from inside fromCallable see the
                // failure as an error notification.
                throw new IllegalStateException("The core SDK could not be loaded", e);
            }
        }
        return civicCore;
    }

    /**
     * Starts the app's session: the first time (no device registered yet) the device registers with
     * the backend; the result is the registered device id, or Unit when a session was there.
     */
    public Observable<?> initialize() {
        // The session check runs inside fromCallable, so it happens on the subscriber's scheduler
        // and only when subscribed. What the chain emits comes from ValidationGate.
        return Observable.fromCallable(new SessionCheckTask<Boolean>(this))
                .flatMap(new ValidationGate<Boolean, Observable<?>>(this));
    }

    /** Readies the hub for this device again; after a reset the core in use is dropped and loaded afresh. */
    public synchronized void init(boolean reset) {
        // Dropping the reference makes the getCivicCore call inside initDevice load a new core.
        if (reset) {
            civicCore = null;
        }
        // Runs while this object's lock is held, so a concurrent getCivicCore waits until the new
        // core is in place.
        initDevice(this);
    }

    /** Whether data from an earlier install is kept here (a launch with a new instance id offers to restore it). */
    public boolean hasBackup() {
        return new BooleanCall<Boolean>(this).callBoolean();
    }

    /** Takes the kept data over on this install: the core is loaded for this device and its Android ID kept. */
    public void restoreBackup() {
        // With reset false, an already loaded core stays in use. The saved Android ID and instance
        // ID are overwritten with this install's values.
        init(false);
    }

    /** Discards the kept data: preferences and database are cleared and the hub starts afresh; true when done. */
    public Observable<Boolean> discardBackup() {
        return Observable.fromCallable(new SessionReset<Boolean>(this));
    }

    /** Stores the PIN (as its SHA-256 hash) and makes the PIN the lock method. */
    public void setPin(String pin) {
        // Only the hash is stored. checkPin hashes its input the same way and compares the two
        // Base64 strings.
        prefsHelper.setPinHash(HashUtil.sha256Base64(pin));
        prefsHelper.setAuthenticationMethod("PREF_KEY_AUTHENTICATION_METHOD_PIN");
    }

    /** True when pin is the PIN set with setPin. */
    public boolean checkPin(String pin) {
        String pinHash = prefsHelper.getPinHash();
        // With no hash stored, every input is rejected.
        return pinHash != null && pinHash.equals(HashUtil.sha256Base64(pin));
    }

    /** The wrong PINs still allowed before a lockout; defaultValue until a count is stored. */
    public int getPinRetries(int defaultValue) {
        return prefsHelper.getPinRetries(defaultValue);
    }

    public void setPinRetries(int retries) {
        prefsHelper.setPinRetries(retries);
    }

    /** When the PIN lockout ends (wall-clock milliseconds); -1 when there is none. */
    public long getPinLockoutEnd() {
        return prefsHelper.getPinLockoutEnd();
    }

    public void setPinLockoutEnd(long lockoutEnd) {
        prefsHelper.setPinLockoutEnd(lockoutEnd);
    }

    /** "PREF_KEY_AUTHENTICATION_METHOD_FINGERPRINT" or "PREF_KEY_AUTHENTICATION_METHOD_PIN"; null before onboarding. */
    public String getAuthenticationMethod() {
        return prefsHelper.getAuthenticationMethod();
    }

    /** The scope request that a link or another app brought, for the scope request screen. */
    public void setScopeRequest(String scopeRequest) {
        prefsHelper.setScopeRequest(scopeRequest);
    }

    public void setRedirectUrl(String redirectUrl) {
        prefsHelper.setRedirectUrl(redirectUrl);
    }

    public void setHasPendingScopeRequest(boolean pending) {
        prefsHelper.setHasPendingScopeRequest(pending);
    }

    public void setLaunchedByReferral(boolean launchedByReferral) {
        prefsHelper.setLaunchedByReferral(launchedByReferral);
    }

    /** Whether the e-mail and the phone number are verified: both, neither, or one of them. */
    public enum CivicIdState {
        COMPLETED, EMPTY, PARTIAL
    }

    /** Logs an error that a verification request reported. */
    public void reportError(String message) {
        Timber.e(message);
    }

    /**
     * Loads the core for this device and keeps the device's Android ID and instance ID (a launch
     * with another instance ID offers the backup).
     */
    static void initDevice(CivicRepository repository) {
        // Called first, so the core exists (or its load has failed) before any id is saved.
        repository.getCivicCore();
        // These saved values are what a later launch compares against. observeDeviceRegistered
        // also sends the saved Android ID as the device's unique data.
        repository.prefsHelper.setSavedAndroidId(Settings.Secure.getString(repository.context.getContentResolver(), Settings.Secure.ANDROID_ID));
        repository.prefsHelper.setSavedInstanceId(com.google.android.gms.iid.InstanceID.getInstance(repository.context).getId());
    }

    /** Registers this device (its key, kept by the core) with the backend and keeps the id it is registered under. */
    public Observable<String> observeDeviceRegistered() {
        return Observable.fromCallable(() -> {
            // ugc is passed as null. Any exception thrown by the core here becomes the
            // observable's error.
            Map<String, ? super Object> device = getCivicCore().registerDevice(prefsHelper.getSavedAndroidId(), null);
            // String.valueOf turns a missing deviceId entry into the text "null", and that text is
            // then stored as the device id.
            String deviceId = String.valueOf(device.get("deviceId"));
            prefsHelper.setDeviceId(deviceId);
            return deviceId;
        });
    }

    /** The User-Agent header of every call: the app version and the device's Android release. */
    public String getCommonUserAgent() {
        return "SIP/" + AppVersionUtils.getFullVersion() + " " + AppVersionUtils.getDeviceInfo();
    }

    /** The Civic-Client-Version header of every call. */
    public String getAppVersionTag() {
        return AppVersionUtils.getAppVersion();
    }

    public static String getUserAgentFor(CivicRepository repository) {
        return repository.getCommonUserAgent();
    }

    /**
     * The Authorization header for a call to path on service, signed by the core over the method and
     * the body (null when there is none).
     */
    public String request(ServiceType service, String path, HttpMethod method, String body) {
        // The service and the method are sent as their keys. body is null for requests without
        // one, such as the GET built in getVerificationMapFor.
        return getCivicCore().getAuthHeader(service.getKey(), path, method.getKey(), body);
    }

    /** The full URL of an endpoint of the verification service. */
    public String resolveUrl(EndpointPath endpoint) {
        // The base is always UVService's, whatever the endpoint. The path is appended with no
        // separator added.
        return getCivicCore().getServiceBaseUrl(ServiceType.UVService.getKey()) + endpoint.getPath();
    }

    /** An endpoint's path, relative to the API that calls it. */
    public String resolvePath(EndpointPath endpoint) {
        return endpoint.getPath();
    }

    /** Sends a code to the phone number; the verification id is kept for verifyPhoneCode. */
    public Completable requestPhoneVerification(PhoneNumber phoneNumber) {
        // Three steps: the callable builds the request, the flatMap sends it, and the map stores
        // the result. toCompletable drops the stored value, so the caller sees only completion or
        // the first error.
        return Observable.fromCallable(new CertificateRequestCall(this, phoneNumber))
                .flatMap(new ContactResultMapper(this))
                .map(new PhoneNumberSaver(this, phoneNumber))
                .toCompletable();
    }

    /** Checks the code sent by requestPhoneVerification; a verified number is stored with its certificates. */
    public Completable verifyPhoneCode(String code) {
        // Same shape as requestPhoneVerification, with the code and the kept verification id
        // checked in place of a new request.
        return Observable.fromCallable(new PhoneByCodeCallable(this, code))
                .flatMap(new PhoneVerifyFunc(this))
                .map(new PhoneVerificationCallback(this))
                .toCompletable();
    }

    /** Sends a code to the e-mail address; the verification id is kept for verifyEmailCode. */
    public Completable requestEmailVerification(String email) {
        // Mirrors the phone flow. The address is handed to StoreContactFunc only after the backend
        // call succeeds.
        return Observable.fromCallable(new EmailVerificationCallable(this, email))
                .flatMap(new EmailVerificationFunc(this))
                .map(new StoreContactFunc(this, email))
                .toCompletable();
    }

    /** Checks the code sent by requestEmailVerification; a verified address is stored with its certificates. */
    public Completable verifyEmailCode(String code) {
        return Observable.fromCallable(new EmailByCodeCallable(this, code))
                .flatMap(new EmailVerifyFunc(this))
                .map(new EmailVerificationCallback(this))
                .toCompletable();
    }

    /**
     * Sends the signatures of the stored certificates for the verification level; the data and
     * certificates that come back (the level among them) are stored.
     */
    public Observable<Boolean> updateVerificationLevel() {
        // Each step receives this repository: signatures from the stored certificates, the POST,
        // then storage. The Boolean emitted is whatever StoreCertificatesFunc returns.
        return Observable.fromCallable(new SignatureListCallable(this))
                .flatMap(new PostVerificationLevelFunc<kotlin.Pair<String, com.google.gson.JsonObject>, Observable<CertifiedData>>(this))
                .map(new StoreCertificatesFunc<CertifiedData, Boolean>(this));
    }

    /** The verified e-mail address, or null. */
    public Email getEmail() {
        DataField user = dbHelper.getField(DataFieldKey.CONTACT_PERSONAL_EMAIL_USER.getKey(), ScopeType.PLATFORM.getScope());
        DataField domain = dbHelper.getField(DataFieldKey.CONTACT_PERSONAL_EMAIL_DOMAIN.getKey(), ScopeType.PLATFORM.getScope());
        // Both halves must be stored under the platform scope; either one alone yields null.
        return user == null || domain == null ? null : Email.create(user.getValue(), domain.getValue());
    }

    /** The verified phone number, or null. */
    public PhoneNumber getPhoneNumber() {
        DataField countryCode = dbHelper.getField(DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER_COUNTRY_CODE.getKey(), ScopeType.PLATFORM.getScope());
        DataField number = dbHelper.getField(DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER_NUMBER.getKey(), ScopeType.PLATFORM.getScope());
        // Both the country code and the number must be stored; either one alone yields null.
        return countryCode == null || number == null ? null : PhoneNumber.create(countryCode.getValue(), number.getValue());
    }

    /** The scope request with this id; expired ones fail. */
    public Observable<ScopeRequest> resolveScopeRequest(String scopeRequestId) {
        // The fetch is repeated for each subscription.
        return Observable.fromCallable(new ScopeFetcher(this, scopeRequestId));
    }

    /** A scope request can be answered when it asks for a scope this app knows. */
    public boolean isSupportedScope(ScopeRequest scopeRequest) {
        // A null scope type marks a request this app cannot answer. canShare checks this first.
        return scopeRequest.getScopeType() != null;
    }

    /** Saves (or refreshes) the authorization given to the request's scope. */
    public Observable<Authorization> getAuthorization(ScopeRequest scopeRequest) {
        return Observable.fromCallable(new AuthorizationSaver(this, scopeRequest));
    }

    /**
     * Sends the user's reply to a scope request: the data of the items shared (their keys), kept under
     * its scope, through the core; the authorization is saved first and the request is kept as
     * accepted when the reply succeeds.
     */
    public Observable<ScopeRequest> saveScopeRequest(ScopeRequest scopeRequest, Collection<String> itemKeys) {
        // The authorization is saved first. The core reply is then sent in doOnNext, and after
        // that ScopeRequestHandler runs. An exception from the reply ends the chain before the
        // handler. toCompletable and andThen discard the handler's Integer, so the caller gets
        // back the same scopeRequest it passed in.
        return getAuthorization(scopeRequest)
                .doOnNext(authorization -> getCivicCore().replyScopeRequest(scopeRequest, replyData(scopeRequest, itemKeys)))
                .flatMap(new ScopeRequestHandler<Authorization, Integer>(this, scopeRequest))
                .toCompletable()
                .andThen(Observable.just(scopeRequest));
    }

    /** The data a reply carries: each field of the request's scope under a shared item, as an {identifier, value} map. */
    private List<Map<String, String>> replyData(ScopeRequest scopeRequest, Collection<String> itemKeys) {
        List<Map<String, String>> data = new ArrayList<>();
        // Fields are read from the request's own scope, not from the platform scope.
        for (DataField field : dbHelper.getDataFieldsByScope(scopeRequest.getScopeType().getScope())) {
            if (!isUnder(field.getKey(), itemKeys)) {
                continue;
            }
            Map<String, String> item = new HashMap<>();
            item.put("identifier", field.getKey());
            item.put("value", field.getValue());
            data.add(item);
        }
        return data;
    }

    private static boolean isUnder(String fieldKey, Collection<String> itemKeys) {
        for (String key : itemKeys) {
            // A field matches an item key itself or any dotted descendant of it. For the item key
            // "contact.email", the fields "contact.email" and "contact.email.user" match, while
            // "contact.emailx" does not.
            if (fieldKey.equals(key) || fieldKey.startsWith(key + ".")) {
                return true;
            }
        }
        return false;
    }

    /** Keeps a scope request that the user has answered. */
    static void acceptScopeRequest(CivicRepository repository, ScopeRequest scopeRequest) {
        // The row is built from the request by Entity.ProofRecordFactory.
        repository.dbHelper.createScopeRequest(Entity.ProofRecordFactory.create(scopeRequest));
    }

    /**
     * The S3 object for the capture file fileName stored under key: the bucket and encryption the
     * core gives for uploads, private to the owner.
     */
    static Document createDocument(CivicRepository repository, String fileName, String key) {
        // The content type is image/jpeg for every capture file. String.valueOf turns a missing
        // bucket or encryption entry into the text "null".
        Map<String, ? super Object> details = repository.getCivicCore().getUploadDetails("image/jpeg");
        return new Document(String.valueOf(details.get("bucket")), key, fileName, String.valueOf(details.get("encryption")),
                CannedAccessControlList.Private);
    }

    /**
     * Uploads the files of every S3 capture, one document after another; progress gets the
     * percentage of all documents.
     */
    public Completable uploadCaptures(Map<String, CaptureObject> captures, Function1<Integer, Unit> progress) {
        // One counter object is shared by CaptureUploadsCallable and UploadDocumentFunc, so both
        // see the same count.
        Ref.IntRef counter = new Ref.IntRef();
        // zipWith pairs each document with its position (0, 1, 2, and so on) from an unbounded
        // range. concatMap waits for each upload to complete before starting the next, so
        // documents go up strictly in order and the first failure stops the rest.
        return Observable.fromCallable(new CaptureUploadsCallable(this, captures, counter))
                .flatMap(ListToObservableFunc.INSTANCE)
                .zipWith(Observable.range(0, Integer.MAX_VALUE), PairDocumentIndexFunc.INSTANCE)
                .concatMap(new UploadDocumentFunc<kotlin.Pair<Document, Integer>, Observable<Void>>(this, progress, counter))
                .toCompletable();
    }

    /** Uploads a document to S3; progress gets this transfer's percentage. */
    public Observable<Void> uploadDocument(Document document, Function1<Integer, Unit> progress) {
        // Observable.create starts a separate upload for each subscription.
        return Observable.create(new UploadOnSubscribe(this, document, progress));
    }

    /** The server's state of a document verification (status, process, documents). */
    static Observable<Map<String, Object>> getVerificationMapFor(CivicRepository repository, String verificationId) {
        // The path is "/" + the Documents path + "/" + the id; for the id "abc" it ends in "/abc".
        // ServiceStatusFunc receives the signed header string.
        return Observable.fromCallable(() -> repository.request(ServiceType.UVService,
                        "/" + EndpointPath.Documents.getPath() + "/" + verificationId, HttpMethod.GET, null))
                .flatMap(new ServiceStatusFunc<String, Observable<Map<String, Object>>>(repository, verificationId));
    }

    /**
     * Polls a document verification every two seconds until it is no longer pending; a failed poll
     * is tried again up to retries times.
     */
    public Observable<Map<String, Object>> pollPendingResult(String verificationId, int retries) {
        // The order of operators matters. repeatWhen resubscribes after each poll, and filter
        // drops the maps still pending. first() takes the first remaining map and unsubscribes,
        // which ends the repeats. retry(retries) then resubscribes the whole chain on an error, so
        // with retries 0 the first failed poll ends it.
        return getVerificationMapFor(this, verificationId)
                .repeatWhen(TimeoutFunc.INSTANCE)
                .filter(new ProcessStatusFilter<Map<String, Object>, Boolean>(Collections.singletonList("pending"), Collections.emptyList()))
                .first()
                .retry(retries);
    }

    /** The verification status that a server map gives: verified, rejected, waiting on the user's review, or still pending. */
    static Verification.Status getVerificationStatusFor(CivicRepository repository, Map<String, ?> map) {
        // status is checked first. Any other value, a missing status included, falls through to
        // process. For example, {status: "pending", process: "manual"} gives PENDING_MANUAL, and
        // an empty map gives ONGOING.
        Object status = map.get("status");
        if ("verified".equals(status)) {
            return Verification.Status.VERIFIED;
        }
        if ("rejected".equals(status)) {
            return Verification.Status.VERIFIED_REJECTED;
        }
        if ("review".equals(status)) {
            return Verification.Status.USER_REVIEW;
        }
        return "manual".equals(map.get("process")) ? Verification.Status.PENDING_MANUAL : Verification.Status.ONGOING;
    }

    /**
     * Follows a submitted verification until the server has decided it or asks for the user's
     * review, stores the outcome (a verified one's captured values become the user's data, and its
     * change is announced) and clears the data held for it; true when it was verified.
     */
    @SuppressWarnings("unchecked")
    public Observable<Boolean> followVerification(Verification verification) {
        // VerificationFetchFunc turns the verification into the server's map. VerificationPoller
        // then pairs the verification with the result parsed from that map.
        Observable<kotlin.Pair<Verification, VerificationResult>> decisions = Observable.just(verification)
                .flatMap(new VerificationFetchFunc<Verification, Observable<Map<String, Object>>>(this))
                .map(new VerificationPoller<Map<String, Object>, kotlin.Pair<Verification, VerificationResult>>(this, verification.getVerificationId()));
        // Only a VERIFIED decision takes the detour: its checked values are stored through
        // TempDataMapper, then VerifiedServiceFunc runs, and the same pair is emitted again. All
        // other decisions pass through unchanged. In the final map, && short-circuits, so
        // USER_REVIEW yields false without calling commitVerification.
        return decisions
                .flatMap(decided -> decided.getSecond().getStatus() != Verification.Status.VERIFIED ? Observable.just(decided)
                        : new TempDataMapper<List<CaptureRecord>, Observable<Boolean>>(this).call(verifiedData(decided.getFirst()))
                        .flatMap(saved -> new VerifiedServiceFunc<Verification, Observable<Verification>>(this).call(decided.getFirst()))
                        .map(verified -> decided))
                // The values read from a document stay held for the user's review.
                .map(decided -> decided.getSecond().getStatus() != Verification.Status.USER_REVIEW
                        && new TempDataCommitter<kotlin.Pair<Verification, VerificationResult>, Boolean>(this).commitVerification(decided));
    }

    /** The values of the items a verification checked (their newest captures), each a record of the platform scope. */
    private List<CaptureRecord> verifiedData(Verification verification) {
        List<CaptureRecord> records = new ArrayList<>();
        // The captures are looked up by the verification's database id. Their data keys then
        // select the newest stored capture for each key.
        List<String> checked = new ArrayList<>(getCapturesMap(verification.getId()).keySet());
        for (CaptureObject capture : new CaptureStoreImpl(dbHelper).getCaptures(checked).values()) {
            for (String key : capture.provideKeys()) {
                // Every key of every capture becomes one record, tagged with the verification's
                // database id.
                records.add(new CaptureRecord(null, key, capture.getData(key), ScopeType.PLATFORM.getScope(), verification.getId()));
            }
        }
        return records;
    }

    /**
     * Starts the verification of one of a scope request's services with the user's captures: the
     * service gets the request, the verification it starts is stored for the scope request and the
     * stored captures (rows by data key) are linked to it.
     */
    @SuppressWarnings("unchecked")
    public Observable<Verification> startVerification(ScopeRequest scopeRequest, Service service,
                                                      Map<String, CaptureObject> captureObjects, Map<String, Capture> captures) {
        // The null arguments mark a first submission. submitVerification passes the backend
        // verification id in these same positions.
        return Observable.fromCallable(new VerificationPayloadCallable(this, captureObjects, service, scopeRequest, null))
                .flatMap(new VerificationRequestFunc<Object, Observable<Map<String, Object>>>(this, service, null))
                .flatMap(new ProofSubmitFunction(this, new String[1], scopeRequest, null, service))
                .map(new SaveCapturesFunc<Verification, Verification>(this, captures, null));
    }

    /** The captures of a stored verification (by its database id), by data key. */
    public Map<String, CaptureObject> getCapturesMap(long verificationId) {
        CaptureStoreImpl captureStore = new CaptureStoreImpl(dbHelper);
        Map<String, CaptureObject> captures = new HashMap<>();
        for (VerificationCapture link : dbHelper.getVerificationCaptures(verificationId)) {
            for (Capture capture : dbHelper.getCaptures()) {
                // Every link scans all stored captures, and captures without an id are skipped.
                // When two linked captures share a key, the later one replaces the earlier one in
                // the map.
                if (capture.getId() != null && capture.getId() == link.getCaptureId()) {
                    captures.put(capture.getKey(), captureStore.toCaptureObject(capture));
                }
            }
        }
        return captures;
    }

    /**
     * Reads a verification service's answer: the status it gives is stored on the verification it
     * names (when kept here) and returned with the server's message.
     */
    @SuppressWarnings("unchecked")
    public VerificationResult handleVerificationResponse(Map<String, ?> response, String serviceIdentifier,
                                                         Map<String, ?> captures, boolean retry, boolean polled) {
        // The status comes from the response alone, so it is returned even when no stored
        // verification matches.
        Verification.Status status = getVerificationStatusFor(this, response);
        Object verificationId = response.get("verificationId");
        // The id's toString is the lookup key. An absent or unknown id skips every database write
        // below.
        Verification stored = verificationId == null ? null : dbHelper.getVerificationById(verificationId.toString());
        if (stored != null) {
            // Writes the parsed status and the current time onto a copy of the stored
            // verification.
            dbHelper.updateVerification(Verification.copyWithDefaults(stored, null, null, null, status, null, null, null,
                    null, new Date(), ~(8 | 256), null));
        }
        // The values read from a document are held for the user's review.
        Object read = response.get("data");
        if (stored != null && status == Verification.Status.USER_REVIEW && read instanceof List) {
            List<CaptureRecord> records = new ArrayList<>();
            for (Map<String, ?> item : (List<Map<String, ?>>) read) {
                // String.valueOf turns a missing identifier or value into the text "null". Every
                // record is tagged with the stored verification's database id.
                records.add(new CaptureRecord(null, String.valueOf(item.get("identifier")), String.valueOf(item.get("value")),
                        ScopeType.PLATFORM.getScope(), stored.getId()));
            }
            dbHelper.saveTempData(records);
        }
        // A rejection is recorded against each capture it checked, with the server's reasons.
        if (stored != null && status == Verification.Status.VERIFIED_REJECTED) {
            Object reasons = response.get("reasons");
            for (String key : captures.keySet()) {
                // One issue is written per capture key. When reasons is not a List, each issue
                // carries an empty list instead.
                storeVerificationIssue(new ReviewIssue(null, key, reasons instanceof List ? (List<String>) reasons
                        : Collections.<String>emptyList(), false, stored.getId()));
            }
        }
        Object message = response.get("message");
        // A missing message becomes null instead of the text "null".
        return new VerificationResult(message == null ? null : message.toString(), status);
    }

    /** What a verification service answered: its message (if any) and the status it gives. */
    public static final class VerificationResult {
        private final String message;
        private final Verification.Status status;

        public VerificationResult(String message, Verification.Status status) {
            this.message = message;
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public Verification.Status getStatus() {
            return status;
        }
    }

    /**
     * Sends the user's answer to the review of the values read from a document: confirmed, or
     * not. The server's answer is applied to the verification (a rejection is recorded as the
     * document's review issue) and the reviewed values are kept.
     */
    @SuppressWarnings("unchecked")
    public Observable<Verification> answerReview(String verificationId, String documentKey, boolean confirmed) {
        // confirmed picks one of two request pairs. Both produce the server's map, and both end in
        // the same ReviewRejectionHandler.
        Observable<Map<String, Object>> answer = confirmed
                ? Observable.fromCallable(new OcrConfirmRequestCall(this, verificationId))
                .flatMap(new SendConfirmationFunc<String, Observable<Map<String, Object>>>(this, verificationId))
                : Observable.fromCallable(new UserConfirmationCall(this, verificationId))
                .flatMap(new ConfirmationRequest<String, Observable<Map<String, Object>>>(this, verificationId));
        return answer.map(new ReviewRejectionHandler<Map<String, Object>, Verification>(this, verificationId, documentKey));
    }

    /** Every stored verification. */
    public Observable<List<Verification>> getVerifications() {
        return Observable.fromCallable(new VerificationListCallable(this));
    }

    /**
     * The stored verifications of the given services (service identifiers; none given means every
     * service) that are in one of the given statuses.
     */
    public Observable<List<Verification>> getVerifications(String[] serviceIdentifiers, Verification.Status[] statuses) {
        // A null array throws NullPointerException here, when the method is called, not later on
        // subscription.
        List<String> services = Arrays.asList(serviceIdentifiers);
        List<Verification.Status> wanted = Arrays.asList(statuses);
        return getVerifications().map(verifications -> {
            List<Verification> matching = new ArrayList<>();
            for (Verification verification : verifications) {
                // An empty services list lets every service through. An empty statuses list
                // matches nothing.
                if ((services.isEmpty() || services.contains(verification.getServiceIdentifier())) && wanted.contains(verification.getStatus())) {
                    matching.add(verification);
                }
            }
            return matching;
        });
    }

    /** Saves the verification; the stored copy comes back. */
    public Observable<Verification> updateVerification(Verification verification) {
        return Observable.fromCallable(new UpdateVerificationCallable(this, verification));
    }

    /** The latest stored verification of a service (its identifier). */
    public Observable<Verification> loadVerification(String serviceIdentifier) {
        return Observable.fromCallable(new VerificationByTypeCallable(this, serviceIdentifier));
    }

    /** The stored verification with this database id; fails when there is none. */
    public Observable<Verification> loadVerificationDetails(long id) {
        return Observable.fromCallable(new VerificationByIdCallable(this, id));
    }

    /** The stored verification with this backend verification id. */
    public Observable<Verification> getVerificationById2(String verificationId) {
        return Observable.fromCallable(() -> dbHelper.getVerificationById(verificationId));
    }

    /** The stored verification with this backend verification id, or null. */
    public Verification getVerificationRecord(String verificationId) {
        return dbHelper.getVerificationById(verificationId);
    }

    /** Sets the status and submitted flag of the verification with this backend id; notify publishes the change. */
    public Verification updateVerificationStatus(String verificationId, Verification.Status status, boolean submitted, boolean notify) {
        // Runs synchronously on the caller's thread, unlike the Long overload, which waits for a
        // subscription.
        return new ApplyStatusFunc<Verification, Verification>(this, status, submitted, notify).call(getVerificationRecord(verificationId));
    }

    /** Sets the status and submitted flag of the verification with this database id; notify publishes the change. */
    public Observable<Verification> updateVerificationStatus(Long id, Verification.Status status, boolean submitted, boolean notify) {
        // The lookup by database id happens inside fromCallable, so nothing is read until someone
        // subscribes.
        return Observable.fromCallable(new VerificationByIdCallable(this, id))
                .map(new ApplyStatusFunc<Verification, Verification>(this, status, submitted, notify));
    }

    /** Deletes the stored records (verifications among them) and the identity documents. */
    public Completable clearVerifications() {
        return Observable.fromCallable(new ClearPlatformDocuments<Boolean>(this)).toCompletable();
    }

    /** Removes the proof of identity: the document and the live image that the ProofOfIdentity service verifies. */
    public Completable removeProofOfIdentity() {
        return Completable.fromAction(() -> {
            // Both fields are removed from the platform scope in one action. An exception from the
            // first removal skips the second.
            dbHelper.removeField(DataFieldKey.DOCUMENTS_GENERIC_ID.getKey(), ScopeType.PLATFORM.getScope());
            dbHelper.removeField(DataFieldKey.DOCUMENTS_LIVE_IMAGE.getKey(), ScopeType.PLATFORM.getScope());
        });
    }

    /** The verified e-mail address ("user@domain") that identifies the user, or null. */
    public String getUserIdentity() {
        Email email = getEmail();
        return email == null ? null : email.user() + "@" + email.domain();
    }

    /** The stored state of a review issue (the user may have fixed it since); the issue itself when not stored. */
    public ReviewIssue reloadIssue(ReviewIssue issue) {
        for (ReviewIssue stored : getIssuesByVerificationId(issue.getVerificationId())) {
            // Matched by database id. An issue with a null id never matches and comes back as it
            // was passed in.
            if (stored.getId() != null && stored.getId().equals(issue.getId())) {
                return stored;
            }
        }
        return issue;
    }

    public List<ReviewIssue> getIssuesByVerificationId(long verificationId) {
        return new CaptureVerificationsCallable(this, verificationId).call();
    }

    public ReviewIssue storeVerificationIssue(ReviewIssue issue) {
        return new ReviewLoader(this, issue).call();
    }

    public ReviewIssue saveVerificationIssue(ReviewIssue issue) {
        return new SaveRecordCallable(this, issue).call();
    }

    /** The data held for a verification (by its database id) until the backend confirms it. */
    public List<CaptureRecord> getTempDataByVerificationId(long verificationId) {
        return new LoadListByIdCallable(this, verificationId).call();
    }

    public Observable<List<CaptureRecord>> getTempDataObservable(long verificationId) {
        return Observable.fromCallable(() -> getTempDataByVerificationId(verificationId));
    }

    /** Holds the records for their verification; true when every one was stored. */
    public Observable<Boolean> storeTempData(List<CaptureRecord> records) {
        // True only when saveTempData returns as many rows as it was given; three records with two
        // saved gives false.
        return Observable.fromCallable(() -> dbHelper.saveTempData(records).size() == records.size());
    }

    /** Keeps held records as the user's data: each a field under its key and scope. */
    public void saveTempDataSync(List<CaptureRecord> records) {
        List<DataField> fields = new ArrayList<>();
        for (CaptureRecord record : records) {
            // Each record's key, value and scope map one to one onto a field. All the fields are
            // saved in a single saveDataFields call.
            fields.add(new DataField(record.getKey(), record.getValue(), record.getScope()));
        }
        dbHelper.saveDataFields(fields);
    }

    /** Stores the captures here, then uploads their files; progress gets the percentage of all documents. */
    public Completable saveCaptures(Map<String, CaptureObject> captures, Function1<Integer, Unit> progress) {
        CaptureStoreImpl captureStore = new CaptureStoreImpl(dbHelper);
        // concatMap stores the captures one at a time, in the map's iteration order. The uploads
        // start only after every capture is stored, and a storage error skips them.
        return Observable.from(captures.values())
                .concatMap(captureStore::createCaptureAsync)
                .toCompletable()
                .andThen(uploadCaptures(captures, progress));
    }

    /** The captures of a stored verification (by its database id), by data key. */
    public Observable<Map<String, CaptureObject>> getCaptureObjects(long verificationId) {
        // The CaptureMapCallable is created when this method is called. Its call runs again on
        // each subscription.
        return Observable.fromCallable(new CaptureMapCallable(this, verificationId)::call);
    }

    /** The verification service with this identifier, from the services model; fails when unknown. */
    public Observable<Service> getService(String serviceIdentifier) {
        return Observable.fromCallable(new ServiceLookupCallable(this, serviceIdentifier));
    }

    /** The user's verified data (the platform scope's fields). */
    public Observable<List<DataField>> loadVerifiedData() {
        return Observable.fromCallable(new PlatformVerificationsCallable(this));
    }

    /** Keeps a scope request row. */
    public Entity createScopeRequest(Entity entity) {
        return dbHelper.createScopeRequest(entity);
    }

    /** The scope request kept in the row with this id. */
    static ScopeRequest getScopeRequestFor(CivicRepository repository, long id) {
        // Parses the JSON stored in the row back into a ScopeRequest.
        return ScopeRequest.fromJson(repository.dbHelper.getEntity(id).getJsonValue());
    }

    /**
     * Fetches the app configuration and keeps its terms and support links; a required update asks
     * for the legal consent again.
     */
    public Observable<ConfigResponse> fetchConfig() {
        // Fetch, then model mapping, then ApplyProfileAction, each step given this repository. The
        // emitted value is whatever ApplyProfileAction returns.
        return Observable.fromCallable(new FetchConfigCallable(this))
                .flatMap(new ConfigModelFunc(this))
                .map(new ApplyProfileAction(this));
    }

    /** Accepts the legal terms of this version; the accepted version and time are kept. */
    public Completable sendUserConsent(String version) {
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("version", version);
        // The body is serialised once, so the signature covers exactly this text.
        return Observable.fromCallable(() -> request(ServiceType.UVService, EndpointPath.LegalConsent.getPath(), HttpMethod.POST, body.toString()))
                .flatMap(new LegalConsentFunc<String, Observable<LegalConsentResponse>>(this, version))
                .map(new SaveVerificationAction<LegalConsentResponse, Unit>(this))
                .toCompletable();
    }

    /**
     * Called at each launch: fetches the version document, stores the minimum and latest app
     * versions and announces them on the bus.
     */
    public void onAppLaunched() {
        // Subscribed here on ioScheduler, so the fetch runs in the background and the call returns
        // at once. Errors go to VersionCheckErrorAction instead of being unhandled, and the
        // subscription is not kept.
        remoteFetchService.fetchUrl(resolveUrl(EndpointPath.Version))
                .subscribeOn(ioScheduler)
                .subscribe(new VersionCheckAction(this), VersionCheckErrorAction.INSTANCE);
    }

    /** The user's stored data fields (platform scope), for the data detail screen. */
    public Observable<List<DataField>> getDataFields() {
        return Observable.fromCallable(() -> dbHelper.getDataFieldsByScope(ScopeType.PLATFORM.getScope()));
    }

    /** The capture key (the top-level field key) of each of these data keys that the capture model knows. */
    public Observable<Map<String, String>> getDataIds(List<String> keys) {
        return Observable.fromCallable(() -> fieldResolver.filterByKeys(keys));
    }

    /** The capture keys of a service's required dependencies, by their identifiers. */
    public Observable<Map<String, String>> getDependencyValues(List<String> identifiers) {
        // Shares getDataIds' resolution, so a required identifier unknown to the capture model is
        // left out.
        return getDataIds(identifiers);
    }

    /** The capture keys of these data field ids. */
    public Observable<Map<String, String>> fetchDocumentsById(List<String> ids) {
        // Delegates to getDataIds, so the same filtering applies.
        return getDataIds(ids);
    }

    /**
     * Sends a stored verification again with these captures: the request its service asks for, with
     * the partner of the scope request it answers, under the verification's id; the server's reply.
     */
    @SuppressWarnings("unchecked")
    public Observable<Map<String, Object>> submitVerification(Verification verification, Service service, Map<String, CaptureObject> captures) {
        // getScopeRequestFor runs as soon as submitVerification is called, not on subscription.
        // Unlike startVerification, both steps receive the verification's backend id.
        return Observable.fromCallable(new VerificationPayloadCallable(this, captures, service,
                        getScopeRequestFor(this, verification.getScopeRequestId()), verification.getVerificationId()))
                .flatMap(new VerificationRequestFunc<Object, Observable<Map<String, Object>>>(this, service, verification.getVerificationId()));
    }

    /** The user's account is verified once both contact items (e-mail and phone number) are. */
    public boolean isVerified() {
        return getEmail() != null && getPhoneNumber() != null;
    }

    /** A request can be shared when its scope is known and the user holds every item its services require. */
    public boolean canShare(ScopeRequest scopeRequest) {
        // An unknown scope fails first. After that, every required identifier of every service
        // must have a platform-scope field, so a request with no services can always be shared.
        if (!isSupportedScope(scopeRequest)) {
            return false;
        }
        for (Service service : scopeRequest.getServices().values()) {
            for (String identifier : service.getRequiredIdentifiers()) {
                if (dbHelper.getField(identifier, ScopeType.PLATFORM.getScope()) == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The capture keys of the data kept under the scope of the scope request with this id. */
    public Observable<Map<String, String>> fetchDocumentsByScopeRequestId(String scopeRequestId) {
        return resolveScopeRequest(scopeRequestId)
                .flatMap(scopeRequest -> {
                    List<String> keys = new ArrayList<>();
                    // Only keys under the request's own scope are collected, then resolved through
                    // getDataIds like the other key lookups.
                    for (DataField field : dbHelper.getDataFieldsByScope(scopeRequest.getScopeType().getScope())) {
                        keys.add(field.getKey());
                    }
                    return getDataIds(keys);
                });
    }
}
