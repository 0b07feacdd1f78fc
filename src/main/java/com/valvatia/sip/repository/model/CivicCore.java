/*
 * Wraps the core SDK object for the repository layer, turning its map results into JSONObject and
 * ScopeRequest values and back. load builds and initialises the SDK before the wrapper exists, and
 * every other method calls straight into it. replyScopeRequest is the exception, since its outcome
 * arrives asynchronously through deliver. deliver and setCallbackListener share listener and the
 * pending pair under the instance lock, so an outcome that arrives before any listener is parked
 * for the next one, and each listener gets at most one outcome.
 */
package com.valvatia.sip.repository.model;

import android.content.Context;

import com.google.gson.Gson;
import com.valvatia.sip.data.model.ScopeRequest;
import com.valvatia.sip.lib.civiccore.CallbackListener;
import com.valvatia.sip.lib.civiccore.CivicBootstrap;
import com.valvatia.sip.lib.civiccore.CivicCoreException;
import com.valvatia.sip.lib.civiccore.StorageInterface;
import com.valvatia.sip.util.CertificatePinnerProvider;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.Interceptor;

/**
 * The repository's side of the core SDK (lib.civiccore.CivicCore): certificates as JSON, scope
 * requests as ScopeRequest, and scope request replies whose outcome goes to the listener set with
 * setCallbackListener (kept until one is set, then delivered once).
 */
public class CivicCore {

    private final com.valvatia.sip.lib.civiccore.CivicCore sdk;
    /**
     * Cleared on each delivery, so a listener set here serves a single reply only.
     */
    private CallbackListener listener;
    /**
     * Non-null only while an outcome waits for a listener; true means pendingResult is a success
     * result, false means it is an error.
     */
    private Boolean pendingSuccess;
    private Object pendingResult;

    public CivicCore(com.valvatia.sip.lib.civiccore.CivicCore sdk) {
        this.sdk = sdk;
    }

    /**
     * Loads the core from the app's Civic.js asset and starts it for this device, keeping its state
     * in storage.
     */
    public static CivicCore load(Context context, StorageInterface storage, String deviceId, String versionName) throws IOException, ExecutionException, InterruptedException {
        com.valvatia.sip.lib.civiccore.CivicCore sdk = CivicBootstrap.loadFromAssets(context);
        // Init runs before the wrapper is returned, because every other method assumes a started
        // sdk.
        sdk.init(storage, deviceId, versionName, false, true, CertificatePinnerProvider.Companion.buildCertificatePinner(), new Interceptor[0]);
        return new CivicCore(sdk);
    }

    /** The Authorization header for a request to service (a ServiceType key) at path. */
    public String getAuthHeader(String service, String path, String method, String body) {
        return sdk.getAuthHeader(service, path, method, body);
    }

    /** The base URL of a service, by its ServiceType key ("UVService", "MobileService"). */
    public String getServiceBaseUrl(String service) {
        // The string must match an SdkService constant name exactly.
        return sdk.getServiceBaseUrl(com.valvatia.sip.lib.civiccore.CivicCore.SdkService.valueOf(service));
    }

    /** A certificate request for identifier with the given data, signed for service. */
    public JSONObject createCertificateToRequest(String service, String identifier, String data) {
        Map<String, ? super Object> certificate = sdk.createCertificateToRequest(service, identifier, data);
        // A null from the SDK stays null instead of becoming an empty JSON object.
        return certificate == null ? null : new JSONObject(certificate);
    }

    /** Where an upload of contentType goes: bucket, key, contentType, encryption and url. */
    public Map<String, ? super Object> getUploadDetails(String contentType) {
        return sdk.getUploadDetails(contentType);
    }

    public Map<String, ? super Object> registerDevice(String userUniqueData, String ugc) throws CivicCoreException {
        return sdk.registerDevice(userUniqueData, ugc);
    }

    /** The scope request with this id (or at this URL), or null when the server has none. */
    public ScopeRequest getScopeRequest(String scopeRequestId) {
        Map<String, ? super Object> resolved = sdk.resolveScopeRequest(scopeRequestId);
        // The map is written back to JSON so ScopeRequest.fromJson can parse it.
        return resolved == null ? null : ScopeRequest.fromJson(new Gson().toJson(resolved));
    }

    /**
     * Sends the user's answer to a scope request: the data, each entry an {identifier, value} map.
     * The outcome goes to the callback listener.
     */
    public void replyScopeRequest(ScopeRequest request, Object data) {
        Gson gson = new Gson();
        // Gson reads the request into a plain map (JSON numbers come back as Double) so the answer
        // can be added under "data", replacing any existing entry.
        Map<String, ? super Object> resolved = gson.fromJson(request.toJson(), HashMap.class);
        resolved.put("data", data);
        // Both branches go through deliver, so the outcome is either handed to the listener or
        // parked.
        sdk.replyScopeRequest(resolved, new CallbackListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                deliver(true, result);
            }

            @Override
            public void onError(Object error) {
                deliver(false, error);
            }
        });
    }

    /** Sets the listener for the next reply outcome; an outcome that came first is delivered now. */
    public void setCallbackListener(CallbackListener listener) {
        Boolean success;
        Object result;
        synchronized (this) {
            // Nothing is parked, so this listener waits for the next outcome and replaces any
            // earlier one.
            if (pendingSuccess == null) {
                this.listener = listener;
                return;
            }
            // Copying and clearing under the lock hands a parked outcome out once; report runs
            // outside it so listener code never holds the lock.
            success = pendingSuccess;
            result = pendingResult;
            pendingSuccess = null;
            pendingResult = null;
        }
        report(listener, success, result);
    }

    private void deliver(boolean success, Object result) {
        CallbackListener target;
        // Example: a reply succeeds before any listener is set, so (true, result) is parked; a
        // later setCallbackListener takes it and calls onSuccess at once, leaving listener null.
        synchronized (this) {
            target = listener;
            listener = null;
            if (target == null) {
                // A second outcome arriving with no listener overwrites the parked one.
                pendingSuccess = success;
                pendingResult = result;
                return;
            }
        }
        report(target, success, result);
    }

    @SuppressWarnings("unchecked")
    private static void report(CallbackListener listener, boolean success, Object result) {
        // The same result object goes to onSuccess or onError, chosen by the success flag alone.
        if (success) {
            listener.onSuccess(result);
        } else {
            listener.onError(result);
        }
    }
}
