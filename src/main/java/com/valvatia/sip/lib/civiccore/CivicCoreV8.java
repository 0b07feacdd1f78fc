/*
 * Runs the core SDK's script on one V8 runtime and exposes the functions of its Civic object as
 * Java methods. create loads the script on the dedicated executor thread. Every later member goes
 * through js, which converts Java maps into script objects and calls the named function. It then
 * converts a returned object back into a Map and releases the handles it made. call keeps all
 * runtime access on that one thread, and runs inline when already there so that nested calls
 * cannot wait on themselves. Failures surface as IllegalStateException, or as CivicCoreException
 * for the two checked calls.
 */
package com.valvatia.sip.lib.civiccore;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.utils.V8ObjectUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.IOUtils;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;

import timber.log.Timber;

/**
 * The core run by the script Civic.js on a V8 runtime. The script defines the global object Civic
 * whose functions each member calls; console, civicTimer, storage and httpClient are the host objects
 * it uses. A runtime belongs to one thread, so every script call runs on executor.
 */
public class CivicCoreV8 implements CivicCore {

    /**
     * Set by the thread factory when the executor creates its worker. call compares the current
     * thread against it to know whether it is already on the script thread. It is volatile so that
     * other threads see the write.
     */
    private static volatile Thread coreThread;

    /** The one thread that runs script code: core calls, timers and HTTP callbacks. */
    static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "CivicCore");
        // A daemon thread, so a pending script call never keeps the JVM from exiting.
        thread.setDaemon(true);
        // coreThread always names the latest thread this factory made.
        coreThread = thread;
        return thread;
    });

    /**
     * Null when runScript returned null (an empty script or a read failure). In that case js
     * throws IllegalStateException for every call.
     */
    protected final V8 runtime;

    protected CivicCoreV8(V8 runtime) {
        this.runtime = runtime;
    }

    /**
     * Creates an instance from the given JS source.
     */
    public static CivicCore create(InputStream js) throws ExecutionException, InterruptedException {
        return loadJS(js);
    }

    protected static CivicCoreV8 loadJS(InputStream js) throws ExecutionException, InterruptedException {
        // The runtime is created on the executor thread, which ties it to the thread that all
        // later script calls use.
        return call(() -> loadJSImpl(js));
    }

    protected static CivicCoreV8 loadJSImpl(InputStream js) {
        return new CivicCoreV8(runScript(js));
    }

    /**
     * Runs the script on a new runtime, after registering console and civicTimer, and returns that
     * runtime. An empty or unreadable script gives null.
     */
    static V8 runScript(InputStream js) {
        V8 runtime = V8.createV8Runtime();
        V8 loaded = null;
        try {
            final String script;
            try (BufferedReader source = new BufferedReader(new InputStreamReader(js))) {
                script = IOUtils.toString(source);
            }
            // console and civicTimer are registered before executeVoidScript, so the script can
            // use them while it loads.
            if (!script.isEmpty()) {
                Console.register(runtime);
                CivicTimer.register(runtime);
                // Only IOException is caught below. A script error raised here therefore
                // propagates out of runScript and fails create.
                runtime.executeVoidScript(script);
                loaded = runtime;
            } else {
                runtime.release();
            }
        } catch (IOException ex) {
            // A read failure is only logged; loaded stays null.
            Timber.e(ex, "CivicCore %s", ex.getMessage());
        }
        return loaded;
    }

    /**
     * Runs task on the script thread (at once when already on it) and waits for its result.
     */
    static <T> T call(Callable<T> task) throws ExecutionException, InterruptedException {
        // This is the re-entrant path. A task already on the script thread, such as the
        // asynchronous replyScopeRequest, runs inline here. Submitting it and waiting on the
        // single thread would block that thread forever.
        if (Thread.currentThread() == coreThread) {
            try {
                return task.call();
            } catch (Exception e) {
                // Wrapped so that both paths report a failure the same way Future.get does.
                throw new ExecutionException(e);
            }
        }
        // Blocks the caller until the script thread finishes the task. An exception thrown by the
        // task arrives wrapped in ExecutionException.
        return executor.submit(task).get();
    }

    /**
     * Calls Civic[function](args) on the script thread. Maps go in as script objects; a script
     * object comes back as a Map.
     */
    private Object js(String function, Object... args) throws ExecutionException {
        // Checked before switching threads, so a missing script fails fast on the caller's thread.
        if (runtime == null) {
            throw new IllegalStateException("Civic.js is not loaded");
        }
        try {
            return call(() -> {
                V8Object civic = runtime.getObject("Civic");
                V8Array parameters = new V8Array(runtime);
                for (Object arg : args) {
                    if (arg instanceof Map) {
                        // The array holds the object once it is pushed, so releasing the Java
                        // handle here does not remove it from the call.
                        V8Object obj = V8ObjectUtils.toV8Object(runtime, (Map<String, ?>) arg);
                        parameters.push(obj);
                        obj.release();
                    } else {
                        parameters.push(arg);
                    }
                }
                // The result is a primitive, a String, null or a V8Object. A V8Object has to be
                // released by whoever holds it, which is done just below.
                Object result = civic.executeFunction(function, parameters);
                parameters.release();
                civic.release();
                if (result instanceof V8Object) {
                    // Copied into a Java Map before the release, so callers never hold a handle
                    // into the runtime. For example, a script object with a deviceId property
                    // reaches registerDevice as a map with the key "deviceId".
                    Map<String, ? super Object> map = V8ObjectUtils.toMap((V8Object) result);
                    ((V8Object) result).release();
                    return map;
                }
                return result;
            });
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the wait cleared, then reports the wait as a failed
            // call.
            Thread.currentThread().interrupt();
            throw new ExecutionException(e);
        }
    }

    /** js(...) for calls that declare no checked exception. */
    private Object jsUnchecked(String function, Object... args) {
        try {
            return js(function, args);
        } catch (ExecutionException e) {
            // Unwraps the ExecutionException so that the message names the function, as in
            // "CivicCore getSdkVersion failed: " followed by the cause's message.
            throw new IllegalStateException("CivicCore " + function + " failed: " + e.getCause().getMessage(), e.getCause());
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, ? super Object> map(Object value) {
        // Null passes through unchanged. Any other non-Map result, such as a String, throws
        // ClassCastException here.
        return (Map<String, ? super Object>) value;
    }

    /**
     * Registers storage and an HttpClientV8 as the script's storage and httpClient, then starts the
     * script's core for this device. The system property sip.backend.url, when set, replaces the
     * root of the services' base URLs.
     */
    @Override
    public Void init(StorageInterface storage, String deviceId, String versionName, boolean isDebug, boolean isProd, CertificatePinner certificatePinner, Interceptor[] httpInterceptors) {
        try {
            // The host objects are set up on the script thread before the script's own init runs
            // below. That way init can already reach storage and httpClient.
            call(() -> {
                V8Object store = new V8Object(runtime);
                runtime.add("storage", store);
                // Each registration binds a script method name to the Java method of that name and
                // those parameter types on storage. Renaming either side or changing the types
                // breaks the binding.
                store.registerJavaMethod(storage, "getItemWithKey", "getItemWithKey", new Class<?>[]{String.class, String.class});
                store.registerJavaMethod(storage, "setItemWithKeyValue", "setItemWithKeyValue", new Class<?>[]{String.class, String.class, String.class});
                store.registerJavaMethod(storage, "removeItemWithKey", "removeItemWithKey", new Class<?>[]{String.class, String.class});
                // The global keeps the object alive inside the script; only the Java handle is
                // released.
                store.release();

                HttpClientV8 http = new HttpClientV8(runtime, isDebug, certificatePinner, httpInterceptors);
                V8Object client = new V8Object(runtime);
                runtime.add("httpClient", client);
                client.registerJavaMethod(http, "request", "request", new Class<?>[]{String.class, String.class, V8Object.class, V8Object.class, V8Object.class, V8Function.class, V8Function.class, V8Function.class});
                client.registerJavaMethod(http, "callWithCallback", "callWithCallback", new Class<?>[0]);
                client.release();
                return null;
            });
        } catch (ExecutionException | InterruptedException e) {
            // Setup failure is fatal, because the script's init would run without its host
            // objects.
            throw new IllegalStateException(e);
        }
        Map<String, Object> config = new HashMap<>();
        config.put("deviceId", deviceId);
        config.put("versionName", versionName);
        config.put("isDebug", isDebug);
        config.put("isProd", isProd);
        // The seed is generated anew on every init call.
        config.put("seed", CivicBootstrap.generateRandomHex(32));
        String baseUrl = System.getProperty("sip.backend.url");
        if (baseUrl != null) {
            // Normalised to end in one slash: a value without a trailing slash gets one appended,
            // and a value that has one is kept as is.
            config.put("baseUrl", baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        }
        // The config map reaches the script as an object, through js's map conversion.
        jsUnchecked("init", config);
        return null;
    }

    @Override
    public void clear() {
        jsUnchecked("clear");
    }

    @Override
    public String getSdkVersion() {
        return (String) jsUnchecked("getSdkVersion");
    }

    @Override
    public String getServiceBaseUrl(CivicCore.SdkService targetService) {
        // Passes the constant's name, for example "UVService".
        return (String) jsUnchecked("getServiceBaseURL", targetService.name());
    }

    @Override
    public String getAuthHeader(String targetService, String targetPath, String targetMethod, String requestBody) {
        return (String) jsUnchecked("getAuthHeader", targetService, targetPath, targetMethod, requestBody);
    }

    @Override
    public Map<String, ? super Object> createCertificateToRequest(String targetService, String identifier, String data) {
        return map(jsUnchecked("createCertificateToRequest", targetService, identifier, data));
    }

    @Override
    public Map<String, ? super Object> createUserWallet(String passphrase, String randomSeed) throws CivicCoreException {
        try {
            return map(js("createUserWallet", passphrase, randomSeed));
        } catch (ExecutionException e) {
            throw new CivicCoreException("createUserWallet failed", e.getCause());
        }
    }

    @Override
    public Map<String, ? super Object> registerDevice(String userUniqueData, String ugc) throws CivicCoreException {
        try {
            return map(js("registerDevice", userUniqueData, ugc));
        } catch (ExecutionException e) {
            throw new CivicCoreException("registerDevice failed", e.getCause());
        }
    }

    @Override
    public Map<String, ? super Object> getUploadDetails(String contentType) {
        return map(jsUnchecked("getUploadDetails", contentType));
    }

    /** The scope request (an id or a URL) as the script fetched it, or null when there is none. */
    @Override
    public Map<String, ? super Object> resolveScopeRequest(String request) {
        return map(jsUnchecked("resolveScopeRequest", request));
    }

    @Override
    public Boolean validateScopeRequest(String request) {
        return (Boolean) jsUnchecked("validateScopeRequest", request);
    }

    /** Signs the reply and posts it to the request's partner URL; returns the script's result. */
    @Override
    public Map<String, ? super Object> replyScopeRequest(Map<String, ? super Object> resolved) {
        return map(jsUnchecked("replyScopeRequest", resolved));
    }

    /** The reply runs on the script thread; its outcome goes to listener. */
    @Override
    public void replyScopeRequest(Map<String, ? super Object> resolved, CallbackListener listener) {
        // The task runs on the script thread itself. The nested replyScopeRequest therefore goes
        // through call's inline path instead of waiting on its own thread.
        executor.submit(() -> {
            Map<String, ? super Object> result;
            try {
                result = replyScopeRequest(resolved);
            } catch (RuntimeException e) {
                listener.onError(e);
                return;
            }
            // Called outside the try block, so an exception thrown by the listener's onSuccess is
            // not passed back to its onError.
            listener.onSuccess(result);
        });
    }
}
