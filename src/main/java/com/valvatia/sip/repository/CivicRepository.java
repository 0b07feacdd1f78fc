package com.valvatia.sip.repository;

import android.content.Context;
import android.provider.Settings;

import com.amazonaws.services.s3.model.CannedAccessControlList;

import com.valvatia.sip.connection.Connectable;
import com.valvatia.sip.data.model.Authorization;
import com.valvatia.sip.data.model.Capture;
import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.data.model.ConfigResponse;
import com.valvatia.sip.data.model.DataField;
import com.valvatia.sip.data.model.Document;
import com.valvatia.sip.data.model.Email;
import com.valvatia.sip.data.model.Entity;
import com.valvatia.sip.data.model.PhoneNumber;
import com.valvatia.sip.data.model.ScopeRequest;
import com.valvatia.sip.data.model.response.CertifiedData;
import com.valvatia.sip.data.model.response.LegalConsentResponse;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.data.model.VerificationCapture;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.DataRepository;
import com.valvatia.sip.lib.civiccore.Storage;
import com.valvatia.sip.network.CertificateApi;
import com.valvatia.sip.network.RemoteFetchService;
import com.valvatia.sip.network.VerificationApi;
import com.valvatia.sip.repository.model.CivicCore;
import com.valvatia.sip.util.AppVersionUtils;

import java.util.ArrayList;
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
    private final Connectable connectionChecker;
    private final Scheduler ioScheduler;
    private CivicCore civicCore;

    @Inject
    public CivicRepository(Context context, DataRepository dbHelper, DataManager prefsHelper, EventBus bus,
                           VerificationApi verificationService, CertificateApi verificationLevelService,
                           RemoteFetchService remoteFetchService, Connectable connectionChecker,
                           @Named("ioThread") Scheduler ioScheduler) {
        this.context = context;
        this.dbHelper = dbHelper;
        this.prefsHelper = prefsHelper;
        this.bus = bus;
        this.verificationService = verificationService;
        this.verificationLevelService = verificationLevelService;
        this.remoteFetchService = remoteFetchService;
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

    /**
     * The core SDK, loaded from the app's Civic.js on first use for this device (its ANDROID_ID).
     */
    public synchronized CivicCore getCivicCore() {
        if (civicCore == null) {
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                civicCore = CivicCore.load(context, new Storage(), deviceId, AppVersionUtils.getAppVersion());
            } catch (Exception e) {
                throw new IllegalStateException("The core SDK could not be loaded", e);
            }
        }
        return civicCore;
    }

    /**
     * Starts the app's session: the first time (no device registered yet) the device registers with
     * the backend; the result is the registered device id, or Unit when a session was there.
     */
    public Observable<?> startSession() {
        return Observable.fromCallable(new SessionCheckTask<Boolean>(this))
                .flatMap(new ValidationGate<Boolean, Observable<?>>(this));
    }

    /** Loads the core for this device and keeps the device's Android ID. */
    static void initDevice(CivicRepository repository) {
        repository.getCivicCore();
        repository.prefsHelper.setSavedAndroidId(Settings.Secure.getString(repository.context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /** Registers this device (its key, kept by the core) with the backend and keeps the id it is registered under. */
    public Observable<String> observeDeviceRegistered() {
        return Observable.fromCallable(() -> {
            Map<String, ? super Object> device = getCivicCore().registerDevice(prefsHelper.getSavedAndroidId(), null);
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
        return getCivicCore().getAuthHeader(service.getKey(), path, method.getKey(), body);
    }

    /** The full URL of an endpoint of the verification service. */
    public String resolveUrl(EndpointPath endpoint) {
        return getCivicCore().getServiceBaseUrl(ServiceType.UVService.getKey()) + endpoint.getPath();
    }

    /** An endpoint's path, relative to the API that calls it. */
    public String resolvePath(EndpointPath endpoint) {
        return endpoint.getPath();
    }

    /** Sends a code to the phone number; the verification id is kept for verifyPhoneCode. */
    public Completable requestPhoneVerification(PhoneNumber phoneNumber) {
        return Observable.fromCallable(new CertificateRequestCall(this, phoneNumber))
                .flatMap(new ContactResultMapper(this))
                .map(new PhoneNumberSaver(this, phoneNumber))
                .toCompletable();
    }

    /** Checks the code sent by requestPhoneVerification; a verified number is stored with its certificates. */
    public Completable verifyPhoneCode(String code) {
        return Observable.fromCallable(new PhoneByCodeCallable(this, code))
                .flatMap(new PhoneVerifyFunc(this))
                .map(new PhoneVerificationCallback(this))
                .toCompletable();
    }

    /** Sends a code to the e-mail address; the verification id is kept for verifyEmailCode. */
    public Completable requestEmailVerification(String email) {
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
        return Observable.fromCallable(new SignatureListCallable(this))
                .flatMap(new PostVerificationLevelFunc<kotlin.Pair<String, com.google.gson.JsonObject>, Observable<CertifiedData>>(this))
                .map(new StoreCertificatesFunc<CertifiedData, Boolean>(this));
    }

    /** The verified e-mail address, or null. */
    public Email getEmail() {
        DataField user = dbHelper.getField(DataFieldKey.CONTACT_PERSONAL_EMAIL_USER.getKey(), ScopeType.PLATFORM.getScope());
        DataField domain = dbHelper.getField(DataFieldKey.CONTACT_PERSONAL_EMAIL_DOMAIN.getKey(), ScopeType.PLATFORM.getScope());
        return user == null || domain == null ? null : Email.create(user.getValue(), domain.getValue());
    }

    /** The verified phone number, or null. */
    public PhoneNumber getPhoneNumber() {
        DataField countryCode = dbHelper.getField(DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER_COUNTRY_CODE.getKey(), ScopeType.PLATFORM.getScope());
        DataField number = dbHelper.getField(DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER_NUMBER.getKey(), ScopeType.PLATFORM.getScope());
        return countryCode == null || number == null ? null : PhoneNumber.create(countryCode.getValue(), number.getValue());
    }

    /** The scope request with this id; expired ones fail. */
    public Observable<ScopeRequest> resolveScopeRequest(String scopeRequestId) {
        return Observable.fromCallable(new ScopeFetcher(this, scopeRequestId));
    }

    /** A scope request can be answered when it asks for a scope this app knows. */
    public boolean isSupportedScope(ScopeRequest scopeRequest) {
        return scopeRequest.getScopeType() != null;
    }

    /** Saves (or refreshes) the authorization given to the request's scope. */
    public Observable<Authorization> getAuthorization(ScopeRequest scopeRequest) {
        return Observable.fromCallable(new AuthorizationSaver(this, scopeRequest));
    }

    /**
     * Sends the user's reply to a scope request: the data kept under its scope, through the core;
     * the authorization is saved first and the request is kept as accepted when the reply succeeds.
     */
    public Observable<ScopeRequest> saveScopeRequest(ScopeRequest scopeRequest) {
        return getAuthorization(scopeRequest)
                .doOnNext(authorization -> getCivicCore().replyScopeRequest(scopeRequest, replyData(scopeRequest)))
                .flatMap(new ScopeRequestHandler<Authorization, Integer>(this, scopeRequest))
                .toCompletable()
                .andThen(Observable.just(scopeRequest));
    }

    /** The data a reply carries: each field of the request's scope as an {identifier, value} map. */
    private List<Map<String, String>> replyData(ScopeRequest scopeRequest) {
        List<Map<String, String>> data = new ArrayList<>();
        for (DataField field : dbHelper.getDataFieldsByScope(scopeRequest.getScopeType().getScope())) {
            Map<String, String> item = new HashMap<>();
            item.put("identifier", field.getKey());
            item.put("value", field.getValue());
            data.add(item);
        }
        return data;
    }

    /** Keeps a scope request that the user has answered. */
    static void acceptScopeRequest(CivicRepository repository, ScopeRequest scopeRequest) {
        repository.dbHelper.createScopeRequest(Entity.ProofRecordFactory.create(scopeRequest));
    }

    /**
     * The S3 object for the capture file fileName stored under key: the bucket and encryption the
     * core gives for uploads, private to the owner.
     */
    static Document createDocument(CivicRepository repository, String fileName, String key) {
        Map<String, ? super Object> details = repository.getCivicCore().getUploadDetails("image/jpeg");
        return new Document(String.valueOf(details.get("bucket")), key, fileName, String.valueOf(details.get("encryption")),
                CannedAccessControlList.Private);
    }

    /**
     * Uploads the files of every S3 capture, one document after another; progress gets the
     * percentage of all documents.
     */
    public Completable uploadCaptures(Map<String, CaptureObject> captures, Function1<Integer, Unit> progress) {
        Ref.IntRef counter = new Ref.IntRef();
        return Observable.fromCallable(new CaptureUploadsCallable(this, captures, counter))
                .flatMap(ListToObservableFunc.INSTANCE)
                .zipWith(Observable.range(0, Integer.MAX_VALUE), PairDocumentIndexFunc.INSTANCE)
                .concatMap(new UploadDocumentFunc<kotlin.Pair<Document, Integer>, Observable<Void>>(this, progress, counter))
                .toCompletable();
    }

    /** Uploads a document to S3; progress gets this transfer's percentage. */
    public Observable<Void> uploadDocument(Document document, Function1<Integer, Unit> progress) {
        return Observable.create(new UploadOnSubscribe(this, document, progress));
    }

    /** The server's state of a document verification (status, process, documents). */
    static Observable<Map<String, Object>> getVerificationMapFor(CivicRepository repository, String verificationId) {
        return Observable.fromCallable(() -> repository.request(ServiceType.UVService,
                        "/" + EndpointPath.Documents.getPath() + "/" + verificationId, HttpMethod.GET, null))
                .flatMap(new ServiceStatusFunc<String, Observable<Map<String, Object>>>(repository, verificationId));
    }

    /**
     * Polls a document verification every two seconds until it is no longer pending; a failed poll
     * is tried again up to retries times.
     */
    public Observable<Map<String, Object>> pollPendingResult(String verificationId, int retries) {
        return getVerificationMapFor(this, verificationId)
                .repeatWhen(TimeoutFunc.INSTANCE)
                .filter(new ProcessStatusFilter<Map<String, Object>, Boolean>(Collections.singletonList("pending"), Collections.emptyList()))
                .first()
                .retry(retries);
    }

    /** The verification status that a server map gives: verified, rejected, or still pending. */
    static Verification.Status getVerificationStatusFor(CivicRepository repository, Map<String, ?> map) {
        Object status = map.get("status");
        if ("verified".equals(status)) {
            return Verification.Status.VERIFIED;
        }
        if ("rejected".equals(status)) {
            return Verification.Status.VERIFIED_REJECTED;
        }
        return "manual".equals(map.get("process")) ? Verification.Status.PENDING_MANUAL : Verification.Status.ONGOING;
    }

    /**
     * Follows a submitted verification until the server has decided it, stores the outcome and
     * clears the data held for it; true when it was verified.
     */
    public Observable<Boolean> followVerification(Verification verification) {
        return Observable.just(verification)
                .flatMap(new VerificationFetchFunc<Verification, Observable<Map<String, Object>>>(this))
                .map(new VerificationPoller<Map<String, Object>, kotlin.Pair<Verification, VerificationResult>>(this, verification.getVerificationId()))
                .map(new TempDataCommitter<kotlin.Pair<Verification, VerificationResult>, Boolean>(this));
    }

    /** The captures of a stored verification (by its database id), by data key. */
    public Map<String, CaptureObject> getCapturesMap(long verificationId) {
        CaptureStoreImpl captureStore = new CaptureStoreImpl(dbHelper);
        Map<String, CaptureObject> captures = new HashMap<>();
        for (VerificationCapture link : dbHelper.getVerificationCaptures(verificationId)) {
            for (Capture capture : dbHelper.getCaptures()) {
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
    public VerificationResult handleVerificationResponse(Map<String, ?> response, String serviceIdentifier,
                                                         Map<String, ?> captures, boolean retry, boolean polled) {
        Verification.Status status = getVerificationStatusFor(this, response);
        Object verificationId = response.get("verificationId");
        Verification stored = verificationId == null ? null : dbHelper.getVerificationById(verificationId.toString());
        if (stored != null) {
            dbHelper.updateVerification(Verification.copyWithDefaults(stored, null, null, null, status, null, null, null,
                    null, new Date(), ~(8 | 256), null));
        }
        Object message = response.get("message");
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
     * Fetches the app configuration and keeps its terms and support links; a required update asks
     * for the legal consent again.
     */
    public Observable<ConfigResponse> fetchConfig() {
        return Observable.fromCallable(new FetchConfigCallable(this))
                .flatMap(new ConfigModelFunc(this))
                .map(new ApplyProfileAction(this));
    }

    /** Accepts the legal terms of this version; the accepted version and time are kept. */
    public Completable acceptLegalConsent(String version) {
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("version", version);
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
        remoteFetchService.fetchUrl(resolveUrl(EndpointPath.Version))
                .subscribeOn(ioScheduler)
                .subscribe(new VersionCheckAction(this), VersionCheckErrorAction.INSTANCE);
    }
}
