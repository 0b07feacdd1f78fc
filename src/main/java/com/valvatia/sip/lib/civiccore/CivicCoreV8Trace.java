/*
 * Wraps each public CivicCoreV8 operation shown here with Timber debug logging: each override logs
 * its arguments, delegates to the superclass, logs the result and returns it unchanged, so
 * behaviour matches the base class apart from the log lines. Instances come only from the static
 * create, which passes through loadJS and loadJSImpl so that the runtime built by runScript ends
 * up inside a CivicCoreV8Trace rather than a plain CivicCoreV8. Passphrase, seed, wallet contents
 * and auth headers are written as *** instead of their values.
 */
package com.valvatia.sip.lib.civiccore;

import com.eclipsesource.v8.V8;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;

/**
 * CivicCoreV8 that logs every call with its arguments and its result.
 */
public class CivicCoreV8Trace extends CivicCoreV8 {


    /**
     * Private, so a traced instance can only come from the static factory chain; the runtime goes
     * straight to the CivicCoreV8 constructor.
     */
    private CivicCoreV8Trace(V8 runtime) {
        super(runtime);
    }

    /**
     * Creates an instance from the given JS source.
     */
    public static CivicCoreV8 create(InputStream js) throws ExecutionException, InterruptedException {
        // The returned object is a CivicCoreV8Trace even though the declared type is CivicCoreV8,
        // so callers reach the logging overrides through ordinary virtual dispatch.
        CivicCoreV8 v8 = loadJS(js);
        return v8;
    }

    protected static CivicCoreV8 loadJS(InputStream js) throws ExecutionException, InterruptedException {
        Timber.d("loadJS() called with: js = [" + js + "]");
        // Construction runs through the inherited call helper with loadJSImpl as the task; if it
        // throws, the log holds the "called with" entry but no matching "returned" one.
        CivicCoreV8 civicCoreV8 = call(() -> loadJSImpl(js));
        Timber.d("loadJS() returned: " + civicCoreV8);
        return civicCoreV8;
    }

    protected static CivicCoreV8 loadJSImpl(InputStream js) {
        // An empty or unreadable script gives an instance wrapping null.
        return new CivicCoreV8Trace(runScript(js));
    }

    @Override
    public void clear() {
        Timber.d("clear() called");
        super.clear();
    }

    @Override
    public Map<String, ? super Object> createCertificateToRequest(String targetService, String identifier, String data) {
        Timber.d("createCertificateToRequest() called with: targetService = [" + targetService + "], identifier = [" + identifier + "], data = [" + data + "]");
        Map<String, ? super Object> mapOfStringAndValues = super.createCertificateToRequest(targetService, identifier, data);
        Timber.d("createCertificateToRequest() returned: " + mapOfStringAndValues);
        return mapOfStringAndValues;
    }

    @Override
    public Map<String, ? super Object> createUserWallet(String passphrase, String randomSeed) throws CivicCoreException {
        // Both arguments are replaced by *** and the result is reduced to "null" or "***", so the
        // log shows whether a wallet came back without showing its contents.
        Timber.d("createUserWallet() called with: passphrase = [***], randomSeed = [***]");
        Map<String, ? super Object> mapOfStringAndValues = super.createUserWallet(passphrase, randomSeed);
        Timber.d("createUserWallet() returned: " + (mapOfStringAndValues == null ? "null" : "***"));
        return mapOfStringAndValues;
    }

    @Override
    public String getAuthHeader(String targetService, String targetPath, String targetMethod, String requestBody) {
        // Unlike createUserWallet, all four request arguments are logged in full; only the
        // returned header is masked.
        Timber.d("getAuthHeader() called with: targetService = [" + targetService + "], targetPath = [" + targetPath + "], targetMethod = [" + targetMethod + "], requestBody = [" + requestBody + "]");
        String header = super.getAuthHeader(targetService, targetPath, targetMethod, requestBody);
        Timber.d("getAuthHeader() returned: " + (header == null ? "null" : "***"));
        return header;
    }

    @Override
    public String getSdkVersion() {
        Timber.d("getSdkVersion() called");
        String sdkVersion = super.getSdkVersion();
        Timber.d("getSdkVersion() returned: " + sdkVersion);
        return sdkVersion;
    }

    @Override
    public String getServiceBaseUrl(CivicCore.SdkService targetService) {
        Timber.d("getServiceBaseUrl() called with: targetService = [" + targetService + "]");
        String baseUrl = super.getServiceBaseUrl(targetService);
        Timber.d("getServiceBaseUrl() returned: " + baseUrl);
        return baseUrl;
    }

    @Override
    public Map<String, ? super Object> getUploadDetails(String contentType) {
        Timber.d("getUploadDetails() called with: contentType = [" + contentType + "]");
        Map<String, ? super Object> uploadDetails = super.getUploadDetails(contentType);
        Timber.d("getUploadDetails() returned: " + uploadDetails);
        return uploadDetails;
    }

    @Override
    public Void init(@NotNull StorageInterface storage, String deviceId, String versionName, boolean isDebug, boolean isProd, @NotNull CertificatePinner certificatePinner, Interceptor[] httpInterceptors) {
        // httpInterceptors is left out of the log line, and the result of super.init is returned
        // without a "returned" entry.
        Timber.d("init() called with: storage = [" + storage + "], deviceId = [" + deviceId + "], versionName = [" + versionName + "], isDebug = [" + isDebug + "], isProd = [" + isProd + "], certificatePinner = [" + certificatePinner + "]");
        return super.init(storage, deviceId, versionName, isDebug, isProd, certificatePinner, httpInterceptors);
    }

    @Override
    public Map<String, ? super Object> registerDevice(String userUniqueData, String ugc) throws CivicCoreException {
        Timber.d("registerDevice() called with: userUniqueData = [" + userUniqueData + "], ugc = [" + ugc + "]");
        Map<String, ? super Object> mapOfStringAndValues = super.registerDevice(userUniqueData, ugc);
        Timber.d("registerDevice() returned: " + mapOfStringAndValues);
        return mapOfStringAndValues;
    }

    @Override
    public void replyScopeRequest(Map<String, ? super Object> resolved, CallbackListener listener) {
        Timber.d("replyScopeRequest() called with: resolved = [" + resolved + "], listener = [" + listener + "]");
        // Every entry of resolved is logged on its own line before delegating; a null value is
        // printed as the word null instead of calling toString on it.
        for (String key : resolved.keySet()) {
            Object value = resolved.get(key);
            Timber.d("resolved key: " + key + " value: " + (value == null ? "null" : value.toString()));
        }
        super.replyScopeRequest(resolved, listener);
        // This overload returns nothing, so the closing entry only marks that
        // super.replyScopeRequest finished without throwing.
        Timber.d("replyScopeRequest() returned: " );
    }

    @Override
    public Map<String, ? super Object> resolveScopeRequest(String request) {
        Timber.d("resolveScopeRequest() called with: request = [" + request + "]");
        Map<String, ? super Object> mapOfStringAndValues = super.resolveScopeRequest(request);
        Timber.d("resolveScopeRequest() returned: " + mapOfStringAndValues);
        return mapOfStringAndValues;
    }

    @Override
    public Boolean validateScopeRequest(String request) {
        Timber.d("validateScopeRequest() called with: request = [" + request + "]");
        Boolean aBoolean = super.validateScopeRequest(request);
        Timber.d("validateScopeRequest() returned: " + aBoolean);
        return aBoolean;
    }

    /**
     * Same per-entry logging as the listener overload, but here the superclass result is returned
     * and logged as jwt.
     */
    @Override
    public Map<String, ? super Object> replyScopeRequest(Map<String, ? super Object> resolved) {
        Timber.d("replyScopeRequest() called with: resolved = [" + resolved + "]");
        for (String key : resolved.keySet()) {
            Object value = resolved.get(key);
            Timber.d("resolved key: " + key + " value: " + (value == null? "null" : value.toString()));
        }
        Map<String, ? super Object> jwt = super.replyScopeRequest(resolved);
        Timber.d("replyScopeRequest() returned: " + jwt);
        return jwt;
    }
}
