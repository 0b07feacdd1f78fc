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

import com.jalvolia.zoom.sdk.libs.bl;
import com.jalvolia.zoom.sdk.libs.bs;
import com.jalvolia.zoom.sdk.libs.cc;
import com.jalvolia.zoom.sdk.libs.cf;
import com.jalvolia.zoom.sdk.libs.ck;
import com.jalvolia.zoom.sdk.libs.q;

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
    static int successCount = 0;
    static cc httpClient;
    static String androidId;
    static TelephonyManager telephonyManager = null;
    static String installId;
    static String sessionToken;
    private static int initState = InitState.LOADING;
    private static boolean enabled = true;
    private static final String[] signedPackages;
    private static final String[] allowedPackages;
    private static String deviceId;
    static String publicKey;
    static String packageName;
    private static boolean initialized = false;
    private static long xorKey = -5115736597106602348L;
    private static char[] stringTable;

    static final class InitResult {
        public static final int FAILURE = 2;
        public static final int SUCCESS = 1;
        private static final int[] VALUES = {1, 2};

        public static int[] values() {
            return VALUES.clone();
        }
    }

    static class SessionResponse {
        @q(ॱ = "data")
        SessionData data;
        @q(ॱ = "meta")
        SessionMeta meta;

        static class SessionMeta {
            @q(ॱ = "ok")
            Boolean ok;
            @q(ॱ = "mode")
            String mode;
            @q(ॱ = "code")
            Integer statusCode;
        }

        static class SessionData {
            @q(ॱ = "id")
            String sessionId;
            @q(ॱ = "wl")
            Boolean whitelisted;
            @q(ॱ = "ct")
            Integer captureTime;
            @q(ॱ = "ck")
            String cookie;
            @q(ॱ = "ai")
            Integer aiLevel;
            @q(ॱ = "tr")
            Integer trialCount;
            @q(ॱ = "ds")
            Integer dataSize;
            @q(ॱ = "me")
            Boolean mobileEnabled;
            @q(ॱ = "sd")
            Boolean showDetails;
            @q(ॱ = "at")
            Boolean allowTracking;
            @q(ॱ = "se")
            Boolean sessionEnabled;
            @q(ॱ = "rf")
            Integer refreshCount;
            @q(ॱ = "st")
            Double scoreThreshold;
            @q(ॱ = "vd")
            Boolean verifyDone;
            @q(ॱ = "va")
            Integer validAttempts;
            @q(ॱ = "v1")
            Double version1Score;
            @q(ॱ = "v0")
            Double version0Score;
            @q(ॱ = "gp")
            Integer gracePeriod;
            @q(ॱ = "wr")
            Boolean webRequired;
        }

        private SessionResponse() {
        }
    }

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

    static abstract class ResultListener {
        void onFailure() {
        }

        void onSuccess() {
        }
    }

    static {
        char[] chars = new char[746];
        try {
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 746);
        } catch (UnsupportedEncodingException e) {
            throw new ExceptionInInitializerError(e);
        }
        stringTable = chars;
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

    private static cc createHttpClient() {
        cc client;
        try {
            X509TrustManager trustManager = SdkTrustManagerFactory.createTrustManager();
            SSLContext instance = SSLContext.getInstance(decryptString('\u0dec', 3, 15).intern());
            instance.init(null, new TrustManager[]{trustManager}, null);
            client = new cc.V().ˊ(instance.getSocketFactory(), trustManager).ˏ();
            client.ˊॱ().ˏ();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            throw new RuntimeException();
        }
        return client;
    }

    static void initialize(Context context, ZoomSDK.InitializeCallback initializeCallback) {
        Context applicationContext = context.getApplicationContext();
        if (initState != 2) {
            if (!NetworkUtils.isOffline(context) && !isAuthorizedPackage(context)) {
                try {
                    cf request = ApiRequest.newRequestBuilder(decryptString('\0', 44, 55).intern(), Boolean.valueOf(false)).ॱ(new bs.V().ˊ()).ˏ();
                    httpClient.ॱ(request).ˋ(new bl() {
                        @Override
                        public final void ˊ(ck response) throws IOException {
                            if (response.ˋ()) {
                                ZoomInitializer.readSession(applicationContext, response.ʻ().ॱ(), initializeCallback);
                            } else if (response.ॱ() == 401) {
                                initState = InitState.PENDING;
                                if (initializeCallback != null) {
                                    AsyncTask.execute(new InitCallbackTask(initializeCallback, false));
                                }
                            } else {
                                completeInit(applicationContext, initializeCallback);
                            }
                        }

                        @Override
                        public final void ˎ() {
                            completeInit(applicationContext, initializeCallback);
                        }
                    });
                    return;
                } catch (ApiRequest.ApiException e) {
                    completeInit(context, initializeCallback);
                    return;
                }
            }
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

    static void requestSession(Context context) {
        if (initState == InitState.IDLE) {
            final Context applicationContext = context.getApplicationContext();
            try {
                httpClient.ॱ(ApiRequest.newRequestBuilder(decryptString('\0', 44, 55).intern(), Boolean.valueOf(false)).ॱ(new bs.V().ˊ()).ˏ()).ˋ(new bl() {
                    @Override
                    public final void ˎ() {
                    }

                    @Override
                    public final void ˊ(ck response) throws IOException {
                        if (response.ˋ()) {
                            ZoomInitializer.readSession(applicationContext, response.ʻ().ॱ(), null);
                        }
                    }
                });
            } catch (ApiRequest.ApiException e) {
            }
        }
    }

    private static void completeInit(Context context, ZoomSDK.InitializeCallback initializeCallback) {
        enabled = BiometricInitializer.loadSavedEnabled(context);
        ZoomSDK.enabled = BiometricInitializer.loadSavedSdkEnabled(context);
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
        return (activeNetworkInfo == null || !(activeNetworkInfo.getType() == 1 & activeNetworkInfo.isConnected())) ? false : true;
    }

    static void readSession(Context context, String json, ZoomSDK.InitializeCallback initializeCallback) {
        boolean success = true;
        try {
            boolean verifyDone = false;
            int gracePeriod = 0;
            try {
                SessionResponse sessionResponse = (SessionResponse) new com.jalvolia.zoom.sdk.libs.Z().ˋ(json, SessionResponse.class);
                String mode = sessionResponse.meta.mode;
                if (mode.equals(decryptString('\0', 3, 99).intern())) {
                    ZoomSDK.initCode = InitResult.SUCCESS;
                } else if (mode.equals(decryptString('\ue56b', 4, 102).intern())) {
                    ZoomSDK.initCode = InitResult.FAILURE;
                }
                if (ZoomSDK.initCode == InitResult.SUCCESS) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences(decryptString('\u75c3', 17, 106).intern(), 0);
                    String storedVersion = sharedPreferences.getString(decryptString('\0', 39, 123).intern(), null);
                    // Stored enrollments are dropped whenever the SDK version changes.
                    if (storedVersion == null) {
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
                ZoomSDK.verificationInProgress = !sessionResponse.data.mobileEnabled.booleanValue();
                ZoomSDK.preloaded = !sessionResponse.data.sessionEnabled.booleanValue();
                ZoomSDK.threshold = sessionResponse.data.scoreThreshold.doubleValue();
                ZoomSDK.retryLimit = sessionResponse.data.dataSize.intValue();
                gracePeriod = sessionResponse.data.gracePeriod.intValue();
                enabled = sessionResponse.data.webRequired.booleanValue();
                int intValue = sessionResponse.data.refreshCount.intValue();
                if (intValue > 0) {
                    LockUtils.setRefreshCount(context, intValue);
                }
                double version0Score = sessionResponse.data.version0Score.doubleValue();
                double version1Score = sessionResponse.data.version1Score.doubleValue();
                if (!(Double.isNaN(version0Score) || Double.isNaN(version1Score))) {
                    MotionTracker.getInstance();
                    MotionTracker.f(version0Score, version1Score);
                }
            } catch (Throwable e) {
                e.getMessage();
            }
            if (ZoomSDK.initCode == InitResult.SUCCESS && verifyDone) {
                initState = InitState.FAILED;
                success = false;
            } else {
                initState = InitState.READY;
            }
            BiometricInitializer.saveConfig(context, ZoomSDK.initCode, ZoomSDK.enabled, gracePeriod, enabled);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (initializeCallback != null) {
                AsyncTask.execute(new InitCallbackTask(initializeCallback, success));
            }
        }
        new SessionTasks.PostSessionTask(context).execute(new Void[0]);
        EventCache.flushPending(context);
    }

    private static boolean isAuthorizedPackage(Context context) {
        String packageName = context.getPackageName();
        try {
            Bundle bundle = context.getPackageManager().getApplicationInfo(packageName, 128).metaData;
            if (bundle == null) {
                return false;
            }
            String expectedHash = bundle.getString(decryptString('\uab81', 20, 505).intern());
            if (expectedHash != null) {
                if (Arrays.asList(allowedPackages).contains(packageName) && Arrays.asList(signedPackages).contains(packageName)) {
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
        initState = InitState.IDLE;
    }

    // Decodes a string from the packed character table.
    private static String decryptString(char key, int length, int offset) {
        char[] chars = new char[length];
        int i = 0;
        while (i < length) {
            chars[i] = (char) ((int) ((((long) stringTable[offset + i]) ^ (((long) i) * xorKey)) ^ ((long) key)));
            i++;
        }
        return new String(chars);
    }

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

    static void reportEvent(ChangeCountryClickListener event, boolean includeMarker, ResultListener resultListener) {
        String url;
        com.jalvolia.zoom.sdk.libs.Z converter = new com.jalvolia.zoom.sdk.libs.C().ˎ().ˋ();
        com.jalvolia.zoom.sdk.libs.a_2 payload = new com.jalvolia.zoom.sdk.libs.a_2();
        payload.ˋ(decryptString('\0', 14, 208).intern(), event.sessionId);
        ArrayList<String> auditTrail = event.auditTrail;
        com.jalvolia.zoom.sdk.libs.F auditTrailJson;
        if (auditTrail == null) {
            auditTrailJson = com.jalvolia.zoom.sdk.libs.e_2.ˎ;
        } else {
            com.jalvolia.zoom.sdk.libs.an writer = new com.jalvolia.zoom.sdk.libs.an();
            converter.ॱ(auditTrail, auditTrail.getClass(), writer);
            auditTrailJson = writer.ˋ();
        }
        payload.ˎ(decryptString('\0', 2, 222).intern(), auditTrailJson);
        if (includeMarker) {
            com.jalvolia.zoom.sdk.libs.S s = new com.jalvolia.zoom.sdk.libs.S();
            s.ˎ(decryptString('\u6feb', 13, 224).intern());
            payload.ˎ(decryptString('\u4160', 4, 237).intern(), s);
        }
        payload.ˋ(decryptString('\0', 19, 241).intern(), event.primaryData);
        payload.ˋ(decryptString('\u4946', 19, 260).intern(), event.secondaryData);
        payload.ˋ(decryptString('\0', 12, 279).intern(), event.status);
        payload.ˋ(decryptString('\0', 8, 291).intern(), deviceId);
        payload.ˋ(decryptString('\u756b', 10, 299).intern(), Build.MANUFACTURER);
        payload.ˋ(decryptString('\0', 11, 309).intern(), Build.MODEL);
        payload.ˋ(decryptString('\u10ce', 15, 320).intern(), Build.VERSION.RELEASE);
        payload.ˋ(decryptString('\0', 12, 335).intern(), decryptString('\0', 7, 347).intern());
        payload.ˋ(decryptString('\u97f9', 13, 354).intern(), packageName);
        payload.ˋ(decryptString('\u5213', 11, 367).intern(), ZoomSDK.version());
        payload.ॱ(decryptString('\0', 13, 378).intern(), Integer.valueOf(ZoomSDK.lastStatusCode));
        String userId = event.userId;
        if (userId == null || userId.isEmpty()) {
            url = decryptString('\u6e11', 46, 459).intern();
        } else {
            payload.ˋ(decryptString('\0', 15, 391).intern(), userId);
            url = decryptString('\ufb56', 53, 406).intern();
        }
        try {
            httpClient.ॱ(ApiRequest.newJsonRequest(url, payload)).ˋ(new bl() {
                @Override
                public final void ˎ() {
                    resultListener.onFailure();
                }

                @Override
                public final void ˊ(ck response) throws IOException {
                    if (response.ˋ()) {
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
