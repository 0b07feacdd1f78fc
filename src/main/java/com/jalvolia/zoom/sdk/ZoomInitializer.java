/*
 * Runs the SDK's startup handshake. It captures device and app identity, builds one shared HTTPS
 * client, and asks a remote service for a session. The JSON reply sets many static fields on
 * ZoomSDK and is saved through BiometricInitializer. initDeviceInfo must run before initialize,
 * requestSession, buildUserAgent or reportEvent, because they read the static client and
 * identifiers it fills. initialize makes no request when the device is offline or the manifest
 * passes a package hash check, and falls back to saved config when the request fails. Outcomes
 * reach callers through an InitCallbackTask on an AsyncTask thread, or through a ResultListener
 * for reportEvent.
 */
package com.jalvolia.zoom.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.SerializedName;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

final class ZoomInitializer implements ZoomEncryptStrings {
    /**
     * Counts reportEvent responses that were successful; nothing in this class resets it.
     */
    static int successCount = 0;
    /**
     * Shared client created once by initDeviceInfo; every request in this class is sent through
     * it.
     */
    static OkHttpClient httpClient;
    static String androidId;
    static TelephonyManager telephonyManager = null;
    static String installId;
    static String sessionToken;
    /**
     * Handshake progress as an InitState value; initialize treats READY (2) as done, and
     * requestSession only runs while it is IDLE.
     */
    private static int initState = InitState.LOADING;
    /**
     * Web-required flag taken from the session reply, or restored from saved config by
     * completeInit; readSession passes it to saveConfig.
     */
    private static boolean enabled = true;
    private static final String[] signedPackages;
    private static final String[] allowedPackages;
    /**
     * Copy of androidId made in initDeviceInfo, later sent in the user agent and in every reported
     * event.
     */
    private static String deviceId;
    static String publicKey;
    static String packageName;
    /**
     * Makes initDeviceInfo do its setup only on the first call in the process.
     */
    private static boolean initialized = false;
    /**
     * Per-position multiplier that decryptString mixes into each character.
     */
    private static long xorKey = -5115736597106602348L;
    private static char[] stringTable;

    /**
     * Codes written to ZoomSDK.initCode; readSession picks one from the reply's mode string.
     */
    static final class InitResult {
        public static final int FAILURE = 2;
        public static final int SUCCESS = 1;
        private static final int[] VALUES = {1, 2};

        /**
         * Returns a copy so callers cannot change the shared array.
         */
        public static int[] values() {
            return VALUES.clone();
        }
    }

    /**
     * Gson target for the session reply. readSession unboxes most of these wrapper fields
     * directly, so a reply that lacks one throws at that point and stops applying the rest.
     */
    static class SessionResponse {
        @SerializedName("data")
        SessionData data;
        @SerializedName("meta")
        SessionMeta meta;

        static class SessionMeta {
            @SerializedName("ok")
            Boolean ok;
            @SerializedName("mode")
            String mode;
            @SerializedName("code")
            Integer statusCode;
        }

        static class SessionData {
            @SerializedName("id")
            String sessionId;
            @SerializedName("wl")
            Boolean whitelisted;
            @SerializedName("ct")
            Integer captureTime;
            @SerializedName("ck")
            String cookie;
            @SerializedName("ai")
            Integer aiLevel;
            @SerializedName("tr")
            Integer trialCount;
            @SerializedName("ds")
            Integer dataSize;
            @SerializedName("me")
            Boolean mobileEnabled;
            @SerializedName("sd")
            Boolean showDetails;
            @SerializedName("at")
            Boolean allowTracking;
            @SerializedName("se")
            Boolean sessionEnabled;
            @SerializedName("rf")
            Integer refreshCount;
            @SerializedName("st")
            Double scoreThreshold;
            @SerializedName("vd")
            Boolean verifyDone;
            @SerializedName("va")
            Integer validAttempts;
            @SerializedName("v1")
            Double version1Score;
            @SerializedName("v0")
            Double version0Score;
            @SerializedName("gp")
            Integer gracePeriod;
            @SerializedName("wr")
            Boolean webRequired;
        }

        private SessionResponse() {
        }
    }

    /**
     * Values of initState; after the LOADING start value, the code assigns only READY, PENDING,
     * FAILED, COMPLETE and IDLE.
     */
    static final class InitState {
        public static final int COMPLETE = 5;
        public static final int FAILED = 4;
        public static final int IDLE = 6;
        public static final int LOADING = 1;
        public static final int PENDING = 3;
        public static final int READY = 2;
        private static final int[] VALUES = {1, 2, 3, 4, 5, 6};

        public static int[] values() {
            return VALUES.clone();
        }
    }

    /**
     * Both hooks do nothing by default, so a subclass overrides only the ones it needs;
     * reportEvent calls them from OkHttp's callback thread.
     */
    static abstract class ResultListener {
        void onFailure() {
        }

        void onSuccess() {
        }
    }

    static {
        // Each pair of bytes from the ISO-8859-1 encoding becomes one big-endian char of the
        // table. The table must exist before the package lists below are decoded from it.
        char[] chars = new char[746];
        try {
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 746);
        } catch (UnsupportedEncodingException e) {
            // Without the charset the table cannot be built, so class loading fails instead of
            // leaving decryptString unusable.
            throw new ExceptionInInitializerError(e);
        }
        stringTable = chars;
        // Package lists decoded once at class load; isAuthorizedPackage requires the app's package
        // to be in both of them.
        signedPackages = new String[]{decryptString('\u8cfc', 25, 613).intern()};
        allowedPackages = new String[]{
                decryptString('\0', 21, 638).intern(),
                decryptString('\ud75e', 16, 659).intern(),
                decryptString('\0', 16, 675).intern(),
                decryptString('\0', 25, 691).intern(),
                decryptString('\0', 30, 716).intern()};
    }

    ZoomInitializer() {
    }

    @SuppressLint("HardwareIds")
    static void initDeviceInfo(Context context, String key) {
        if (!initialized) {
            httpClient = createHttpClient();
            publicKey = key;
            androidId = Settings.Secure.getString(context.getContentResolver(), decryptString('\0', 10, 0).intern());
            telephonyManager = (TelephonyManager) context.getSystemService(decryptString('\u493d', 5, 10).intern());
            packageName = context.getPackageName();
            installId = InstallationId.get(context);
            deviceId = androidId;
            initialized = true;
        }
    }

    /**
     * The same trust manager from SdkTrustManagerFactory goes to both the SSLContext and OkHttp,
     * which expects the pair to match. A security setup error is printed and rethrown unchecked,
     * so it escapes initDeviceInfo.
     */
    private static OkHttpClient createHttpClient() {
        OkHttpClient client;
        try {
            X509TrustManager trustManager = SdkTrustManagerFactory.createTrustManager();
            SSLContext instance = SSLContext.getInstance(decryptString('\u0dec', 3, 15).intern());
            // Null key managers and a null random source make the SSLContext use its defaults.
            instance.init(null, new TrustManager[]{trustManager}, null);
            client = new OkHttpClient.Builder().sslSocketFactory(instance.getSocketFactory(), trustManager).build();
            client.newBuilder().build();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            throw new RuntimeException();
        }
        return client;
    }

    static void initialize(Context context, ZoomSDK.InitializeCallback initializeCallback) {
        Context applicationContext = context.getApplicationContext();
        // READY means a session was already read or the handshake was skipped, so the callback is
        // only told true.
        if (initState != 2) {
            if (!NetworkUtils.isOffline(context) && !isAuthorizedPackage(context)) {
                try {
                    // Empty form POST built by ApiRequest; an ApiException while building it falls
                    // back to the saved config.
                    Request request = ApiRequest.newRequestBuilder(decryptString('\0', 44, 55).intern(), Boolean.valueOf(false)).post(new FormBody.Builder().build()).build();
                    httpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public final void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {
                                // The body can be read only once, so its text goes straight to
                                // readSession, which also delivers the callback.
                                ZoomInitializer.readSession(applicationContext, response.body().string(), initializeCallback);
                            } else if (response.code() == 401) {
                                // A 401 sets PENDING and reports false without looking at the
                                // saved config.
                                initState = InitState.PENDING;
                                if (initializeCallback != null) {
                                    AsyncTask.execute(new InitCallbackTask(initializeCallback, false));
                                }
                            } else {
                                // Any other error status takes the same fallback as a transport
                                // failure below.
                                completeInit(applicationContext, initializeCallback);
                            }
                        }

                        @Override
                        public final void onFailure(Call call, IOException e) {
                            completeInit(applicationContext, initializeCallback);
                        }
                    });
                    // Returns at once; the outcome arrives later on OkHttp's callback thread.
                    return;
                } catch (ApiRequest.ApiException e) {
                    completeInit(context, initializeCallback);
                    return;
                }
            }
            // Offline device or authorized package: no request is made, the SDK is marked READY
            // with the FAILURE code and disabled flags, and the callback still receives true.
            initState = InitState.READY;
            ZoomSDK.enabled = false;
            ZoomSDK.initCode = InitResult.FAILURE;
            ZoomSDK.auditTrailAllowed = false;
            ZoomSDK.enabled = false;
            if (initializeCallback != null) {
                AsyncTask.execute(new InitCallbackTask(initializeCallback, true));
            }
        } else if (initializeCallback != null) {
            AsyncTask.execute(new InitCallbackTask(initializeCallback, true));
        }
    }

    /**
     * Refreshes the session in the background, but only while initState is IDLE, which
     * completeInit sets when a saved config exists and resetInitState sets directly. Failures and
     * error statuses are ignored, and there is no callback.
     */
    static void requestSession(Context context) {
        if (initState == InitState.IDLE) {
            final Context applicationContext = context.getApplicationContext();
            try {
                httpClient.newCall(ApiRequest.newRequestBuilder(decryptString('\0', 44, 55).intern(), Boolean.valueOf(false)).post(new FormBody.Builder().build()).build()).enqueue(new Callback() {
                    @Override
                    public final void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public final void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            ZoomInitializer.readSession(applicationContext, response.body().string(), null);
                        }
                    }
                });
            } catch (ApiRequest.ApiException e) {
            }
        }
    }

    /**
     * Fallback when the service cannot be reached or answers with an error. It restores the flags
     * that an earlier readSession saved, and reports true only when BiometricInitializer holds a
     * saved config.
     */
    private static void completeInit(Context context, ZoomSDK.InitializeCallback initializeCallback) {
        enabled = BiometricInitializer.loadSavedEnabled(context);
        ZoomSDK.enabled = BiometricInitializer.loadSavedSdkEnabled(context);
        // COMPLETE marks a fallback with nothing saved. When a config exists it becomes IDLE
        // below, which lets requestSession try again later.
        initState = InitState.COMPLETE;
        if (BiometricInitializer.hasSavedConfig(context)) {
            initState = InitState.IDLE;
            ZoomSDK.initCode = BiometricInitializer.loadSavedInitCode(context);
            if (initializeCallback != null) {
                AsyncTask.execute(new InitCallbackTask(initializeCallback, true));
            }
            return;
        }
        if (initializeCallback != null) {
            AsyncTask.execute(new InitCallbackTask(initializeCallback, false));
        }
    }

    static boolean isWifiConnected(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(decryptString('\0', 12, 43).intern())).getActiveNetworkInfo();
        // True only when an active network exists, its type is 1 (ConnectivityManager.TYPE_WIFI)
        // and it is connected; with no active network the result is false.
        return (activeNetworkInfo == null || !(activeNetworkInfo.getType() == 1 & activeNetworkInfo.isConnected())) ? false : true;
    }

    /**
     * Applies a session reply. It sets ZoomSDK fields, clears enrollments when the version
     * changes, saves the config, delivers the callback, and then starts the session post and
     * flushes cached events.
     */
    static void readSession(Context context, String json, ZoomSDK.InitializeCallback initializeCallback) {
        boolean success = true;
        try {
            // If parsing stops early these defaults stay: verifyDone false, and a gracePeriod of 0
            // for saveConfig to store.
            boolean verifyDone = false;
            int gracePeriod = 0;
            try {
                // Fields are applied in order, so an exception partway through keeps the
                // assignments already made and skips the rest.
                SessionResponse sessionResponse = (SessionResponse) new com.google.gson.Gson().fromJson(json, SessionResponse.class);
                String mode = sessionResponse.meta.mode;
                // An unrecognised mode leaves ZoomSDK.initCode as it was.
                if (mode.equals(decryptString('\0', 3, 99).intern())) {
                    ZoomSDK.initCode = InitResult.SUCCESS;
                } else if (mode.equals(decryptString('\ue56b', 4, 102).intern())) {
                    ZoomSDK.initCode = InitResult.FAILURE;
                }
                if (ZoomSDK.initCode == InitResult.SUCCESS) {
                    // Mode 0 is Context.MODE_PRIVATE.
                    SharedPreferences sharedPreferences = context.getSharedPreferences(decryptString('\u75c3', 17, 106).intern(), 0);
                    String storedVersion = sharedPreferences.getString(decryptString('\0', 39, 123).intern(), null);
                    // Stored enrollments are dropped whenever the SDK version changes.
                    if (storedVersion == null) {
                        // A missing stored version also counts as a change, so the first SUCCESS
                        // reply clears enrollments and records the current version.
                        ZoomSDK.deleteAllEnrollments(context);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString(decryptString('\0', 39, 123).intern(), ZoomSDK.version());
                        edit.apply();
                    } else if (!storedVersion.equals(ZoomSDK.version())) {
                        ZoomSDK.deleteAllEnrollments(context);
                        SharedPreferences.Editor edit2 = sharedPreferences.edit();
                        edit2.putString(decryptString('\0', 39, 123).intern(), ZoomSDK.version());
                        edit2.apply();
                    }
                }
                ZoomSDK.secret = sessionResponse.data.sessionId;
                sessionToken = sessionResponse.data.cookie;
                verifyDone = sessionResponse.data.verifyDone.booleanValue();
                ZoomSDK.lastStatusCode = sessionResponse.data.aiLevel.intValue();
                ZoomSDK.auditTrailAllowed = sessionResponse.data.allowTracking.booleanValue();
                ZoomSDK.enabled = sessionResponse.data.showDetails.booleanValue();
                // verificationInProgress and preloaded take the opposite of their reply flags.
                ZoomSDK.verificationInProgress = !sessionResponse.data.mobileEnabled.booleanValue();
                ZoomSDK.preloaded = !sessionResponse.data.sessionEnabled.booleanValue();
                ZoomSDK.threshold = sessionResponse.data.scoreThreshold.doubleValue();
                ZoomSDK.retryLimit = sessionResponse.data.dataSize.intValue();
                gracePeriod = sessionResponse.data.gracePeriod.intValue();
                enabled = sessionResponse.data.webRequired.booleanValue();
                int intValue = sessionResponse.data.refreshCount.intValue();
                // Only a positive count reaches LockUtils; zero or a negative value leaves the
                // stored count alone.
                if (intValue > 0) {
                    LockUtils.setRefreshCount(context, intValue);
                }
                double version0Score = sessionResponse.data.version0Score.doubleValue();
                double version1Score = sessionResponse.data.version1Score.doubleValue();
                // Both scores must be real numbers; if either is NaN, MotionTracker is not
                // updated.
                if (!(Double.isNaN(version0Score) || Double.isNaN(version1Score))) {
                    MotionTracker.getInstance();
                    MotionTracker.f(version0Score, version1Score);
                }
            } catch (Throwable e) {
                // Parse and field errors are swallowed here so that the state, save and callback
                // steps below still run.
                e.getMessage();
            }
            // A SUCCESS reply with verifyDone set ends in FAILED with a false callback. Any other
            // case, including a failed parse, ends READY.
            if (ZoomSDK.initCode == InitResult.SUCCESS && verifyDone) {
                initState = InitState.FAILED;
                success = false;
            } else {
                initState = InitState.READY;
            }
            // Saves what completeInit restores later: the init code, the SDK enabled flag, the
            // grace period and the web-required flag.
            BiometricInitializer.saveConfig(context, ZoomSDK.initCode, ZoomSDK.enabled, gracePeriod, enabled);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Runs even if saving throws, so a non-null callback always gets the result, which is
            // false only after the FAILED branch.
            if (initializeCallback != null) {
                AsyncTask.execute(new InitCallbackTask(initializeCallback, success));
            }
        }
        // Runs after the callback is queued, on the calling thread, which is OkHttp's callback
        // thread for both callers here.
        new SessionTasks.PostSessionTask(context).execute(new Void[0]);
        EventCache.flushCache(context);
    }

    /**
     * True only when the manifest metadata holds an expected hash, the package is in both lists,
     * and the digest of a fixed prefix plus the package name matches that hash ignoring case.
     * Missing metadata, a missing hash or any exception gives false.
     */
    private static boolean isAuthorizedPackage(Context context) {
        String packageName = context.getPackageName();
        try {
            // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled
            // in.
            Bundle bundle = context.getPackageManager().getApplicationInfo(packageName, 128).metaData;
            if (bundle == null) {
                return false;
            }
            String expectedHash = bundle.getString(decryptString('\uab81', 20, 505).intern());
            if (expectedHash != null) {
                if (Arrays.asList(allowedPackages).contains(packageName) && Arrays.asList(signedPackages).contains(packageName)) {
                    // The prefixed name is encoded to bytes and digested by Codec.digestHex with a
                    // second decoded argument; the hex result is then compared to the metadata
                    // value.
                    String computedHash = Codec.digestHex((decryptString('\0', 23, 525).intern() + packageName).getBytes(decryptString('\0', 5, 548).intern()), decryptString('\u5b6e', 60, 553).intern());
                    return computedHash.toLowerCase().equals(expectedHash.toLowerCase());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    static int getInitState() {
        return initState;
    }

    static void resetInitState() {
        // IDLE lets requestSession run again and makes the next initialize call do the full
        // handshake, because only READY short-circuits it.
        initState = InitState.IDLE;
    }

    // Decodes a string from the packed character table.
    private static String decryptString(char key, int length, int offset) {
        // Each char is the table char at offset+i XORed with i*xorKey and with key, cut to 16
        // bits. At i=0 the multiplier term is 0, so it is just table char XOR key. Offset+length
        // must stay within the 746-char table.
        char[] chars = new char[length];
        int i = 0;
        while (i < length) {
            chars[i] = (char) ((int) ((((long) stringTable[offset + i]) ^ (((long) i) * xorKey)) ^ ((long) key)));
            i++;
        }
        return new String(chars);
    }

    /**
     * Joins a fixed prefix with the package name, the given identifier, the device ID, the model,
     * the SDK version, the locale and the language, with a one-character separator between them.
     * Values not yet set by initDeviceInfo are appended as "null".
     */
    static String buildUserAgent(String identifier) {
        String separator = decryptString('\uf1c9', 1, 42).intern();
        Locale locale = Locale.getDefault();
        StringBuilder sb = new StringBuilder();
        sb.append(decryptString('\udda0', 24, 18).intern());
        sb.append(packageName);
        sb.append(separator);
        sb.append(identifier);
        sb.append(separator);
        sb.append(deviceId);
        sb.append(separator);
        sb.append(Build.MODEL);
        sb.append(separator);
        sb.append(ZoomSDK.version());
        sb.append(separator);
        sb.append(locale.toString());
        sb.append(separator);
        sb.append(locale.getLanguage());
        return sb.toString();
    }

    /**
     * Posts one event as JSON and reports the result to resultListener, which must not be null
     * because both response paths call it. The payload combines event fields with device and SDK
     * details.
     */
    static void reportEvent(ChangeCountryClickListener event, boolean includeMarker, ResultListener resultListener) {
        String url;
        com.google.gson.Gson converter = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
        com.google.gson.JsonObject payload = new com.google.gson.JsonObject();
        payload.addProperty(decryptString('\0', 14, 208).intern(), event.sessionId);
        ArrayList<String> auditTrail = event.auditTrail;
        com.google.gson.JsonElement auditTrailJson;
        // A null audit trail is sent as an explicit JSON null rather than being left out.
        if (auditTrail == null) {
            auditTrailJson = com.google.gson.JsonNull.INSTANCE;
        } else {
            // Writing into a JsonTreeWriter gives a JsonElement tree that can be added to payload
            // directly, without an intermediate string.
            com.google.gson.internal.bind.JsonTreeWriter writer = new com.google.gson.internal.bind.JsonTreeWriter();
            converter.toJson(auditTrail, auditTrail.getClass(), writer);
            auditTrailJson = writer.get();
        }
        payload.add(decryptString('\0', 2, 222).intern(), auditTrailJson);
        // When includeMarker is set, a one-element array holding a fixed string is added.
        if (includeMarker) {
            com.google.gson.JsonArray s = new com.google.gson.JsonArray();
            s.add(decryptString('\u6feb', 13, 224).intern());
            payload.add(decryptString('\u4160', 4, 237).intern(), s);
        }
        payload.addProperty(decryptString('\0', 19, 241).intern(), event.primaryData);
        payload.addProperty(decryptString('\u4946', 19, 260).intern(), event.secondaryData);
        payload.addProperty(decryptString('\0', 12, 279).intern(), event.status);
        payload.addProperty(decryptString('\0', 8, 291).intern(), deviceId);
        payload.addProperty(decryptString('\u756b', 10, 299).intern(), Build.MANUFACTURER);
        payload.addProperty(decryptString('\0', 11, 309).intern(), Build.MODEL);
        payload.addProperty(decryptString('\u10ce', 15, 320).intern(), Build.VERSION.RELEASE);
        payload.addProperty(decryptString('\0', 12, 335).intern(), decryptString('\0', 7, 347).intern());
        payload.addProperty(decryptString('\u97f9', 13, 354).intern(), packageName);
        payload.addProperty(decryptString('\u5213', 11, 367).intern(), ZoomSDK.version());
        payload.addProperty(decryptString('\0', 13, 378).intern(), Integer.valueOf(ZoomSDK.lastStatusCode));
        String userId = event.userId;
        // Null and empty user IDs both go to the endpoint that carries no user field; a real user
        // ID is added and picks the other endpoint.
        if (userId == null || userId.isEmpty()) {
            url = decryptString('\u6e11', 46, 459).intern();
        } else {
            payload.addProperty(decryptString('\0', 15, 391).intern(), userId);
            url = decryptString('\ufb56', 53, 406).intern();
        }
        // An ApiException while building the request is only printed, so resultListener is never
        // called in that case.
        try {
            httpClient.newCall(ApiRequest.newJsonRequest(url, payload)).enqueue(new Callback() {
                @Override
                public final void onFailure(Call call, IOException e) {
                    resultListener.onFailure();
                }

                @Override
                public final void onResponse(Call call, Response response) throws IOException {
                    // Only the status is read; closing the body hands the connection back.
                    response.close();
                    if (response.isSuccessful()) {
                        // The count goes up before the listener hears of the success.
                        ZoomInitializer.successCount++;
                        resultListener.onSuccess();
                        return;
                    }
                    resultListener.onFailure();
                }
            });
        } catch (ApiRequest.ApiException e) {
            e.printStackTrace();
        }
    }
}
