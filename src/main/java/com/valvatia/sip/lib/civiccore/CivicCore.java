/*
 * The contract of the core SDK, which CivicCoreV8 implements by forwarding each call to a loaded
 * script. Results come back as loosely typed maps that mirror script objects. Only init registers
 * the storage and HTTP hosts and passes the device configuration. Two calls, createUserWallet and
 * registerDevice, declare CivicCoreException; the rest report failure unchecked.
 */
package com.valvatia.sip.lib.civiccore;

import java.util.Map;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;

/**
 * The core SDK: signs requests for its services, creates certificates, registers the device and
 * resolves and answers scope requests. CivicCoreV8 runs it on a script engine.
 */
public interface CivicCore {

    /** The services whose base URL the core knows. */
    enum SdkService {
        /**
         * The script's getServiceBaseURL receives these constants by their names as text. Renaming
         * a constant therefore changes what the script is asked for.
         */
        UVService, MobileService
    }

    Void init(StorageInterface storage, String deviceId, String versionName, boolean isDebug, boolean isProd, CertificatePinner certificatePinner, Interceptor[] httpInterceptors);

    void clear();

    String getSdkVersion();

    String getServiceBaseUrl(SdkService targetService);

    String getAuthHeader(String targetService, String targetPath, String targetMethod, String requestBody);

    Map<String, ? super Object> createCertificateToRequest(String targetService, String identifier, String data);

    Map<String, ? super Object> createUserWallet(String passphrase, String randomSeed) throws CivicCoreException;

    Map<String, ? super Object> registerDevice(String userUniqueData, String ugc) throws CivicCoreException;

    Map<String, ? super Object> getUploadDetails(String contentType);

    Map<String, ? super Object> resolveScopeRequest(String request);

    Boolean validateScopeRequest(String request);

    /**
     * The synchronous form blocks and returns the script's result.
     */
    Map<String, ? super Object> replyScopeRequest(Map<String, ? super Object> resolved);

    /**
     * The asynchronous form returns at once and later hands the result or the failure to the
     * listener.
     */
    void replyScopeRequest(Map<String, ? super Object> resolved, CallbackListener listener);
}
