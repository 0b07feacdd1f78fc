/*
 * Builds one analytics event from device, SDK and session data and posts it over HTTP. The class
 * also holds static helpers that classify HTTP method names and hide characters inside random hex
 * strings; these share no state with the event fields. A caller fills the five fields through the
 * package-private constructor. run() then assembles a JSON event with a nested user_properties
 * object, wraps it as a form field, and enqueues the POST on AnalyticsTracker's shared OkHttp
 * client with this object as the callback.
 */
package com.jalvolia.zoom.sdk;

import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public final class AnalyticsEventRunnable implements Callback, Closeable, Flushable, Runnable {
    private long timeMillis;
    private String debugMessage;
    private String eventType;
    private String sessionId;
    private String timestamp;

    /**
     * Stores the values as given, without checks; a null message is replaced only later, when
     * run() serializes it.
     */
    AnalyticsEventRunnable(final String message, final String eventType, final long time, final String sessionId, final String timestamp) {
        this.debugMessage = message;
        this.eventType = eventType;
        this.timeMillis = time;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
    }

    public AnalyticsEventRunnable() {}

    @Override
    public final void onFailure(final Call call, final IOException e) {

    }
    /**
     * Returns true for every name isBodyMethod accepts, plus OPTIONS, DELETE, PROPFIND and LOCK.
     * Comparison is exact and case-sensitive, so "delete" yields false, and a null method throws
     * NullPointerException from equals.
     */
    public static boolean isBodilessMethod(String method) {

        boolean matches;
        if(!isBodyMethod(method) && !method.equals("OPTIONS") && !method.equals("DELETE") && !method.equals("PROPFIND") && !method.equals("") && !method.equals("LOCK")) {
            matches = false;
        } else {
            matches = true;
        }

        return matches;
    }
    /**
     * Hides x in the 32-character hex form of a random UUID. A random position rand in 2..9 is
     * written as a digit at index 1, then the character at index rand is replaced by x. For
     * example, rand 4 gives a string whose second character is '4' and whose x starts at index 4;
     * the result is 31 + x.length() characters long.
     */
    static String scrambleMethodName(String x){
        Random random = new Random();
        int rand = random.nextInt(8) + 2;
        String digits = UUID.randomUUID().toString().replace("-","");
        digits = digits.substring(0,1) + Integer.toString(rand) + digits.substring(2);
        return digits.substring(0,rand) + x + digits.substring(rand+1);
    }
    /**
     * Exact, case-sensitive match against POST, PUT, PATCH, PROPPATCH and REPORT; a null method
     * throws NullPointerException.
     */
    public static boolean isBodyMethod(String method) {

        boolean matches;
        if(!method.equals("POST") && !method.equals("PUT") && !method.equals("PATCH") && !method.equals("PROPPATCH") && !method.equals("REPORT")) {
            matches = false;
        } else {
            matches = true;
        }

        return matches;
    }
    /**
     * Places two single characters instead of a whole string: x.charAt(0) at index rand and
     * x.charAt(1) at 31 - rand. The positions mirror each other and never collide (rand 2..9 maps
     * to 29..22), and neither touches index 1, which holds rand. For rand 3 they land at 3 and 28.
     * x needs at least two characters or charAt throws, and the result stays 32 characters.
     */
    static String scrambleWithCharacters(String x){
        Random random = new Random();
        int rand = random.nextInt(8)+2;
        String digits = UUID.randomUUID().toString().replace("-","");
        digits = digits.substring(0,1)+ Integer.toString(rand) + digits.substring(2);
        int secondRandom = digits.length()-1-rand;
        digits = digits.substring(0,rand) + x.charAt(0) + digits.substring(rand+1);
        return  digits.substring(0,secondRandom) + x.charAt(1) + digits.substring(secondRandom+1);
    }
    @Override
    public final void close() throws IOException {
        ((BufferedSink)null).close();
    }

    @Override
    public final void flush() throws IOException {
        ((BufferedSink)null).flush();
    }

    @Override
    public final void run() {
        // Builds the shared client on first use, so the getClient() call at the end of this method
        // returns a constructed OkHttpClient.
        AnalyticsTracker.prepareClient();
        final JsonObject userInfo = new JsonObject();
        userInfo.addProperty("deviceName".intern(), Build.PRODUCT);
        userInfo.addProperty("deviceModel".intern(), Build.MODEL);
        userInfo.addProperty("deviceOsVersion".intern(), Build.VERSION.RELEASE);
        userInfo.addProperty("deviceOsType".intern(), "Android".intern());
        // A null message is sent as placeholder text rather than being passed to addProperty as
        // null.
        userInfo.addProperty("debugMessage".intern(), this.debugMessage == null ? "(none)".intern() : this.debugMessage);
        userInfo.addProperty("zoomAppToken".intern(), ZoomSDK.appToken);
        userInfo.addProperty("zoomAppNamespace".intern(), DeviceInfo.appNamespace);
        userInfo.addProperty("zoomAppName".intern(), DeviceInfo.appName);
        final JsonObject event = new JsonObject();
        event.addProperty("device_id".intern(), DeviceInfo.deviceId);
        event.addProperty("event_type".intern(), this.eventType);
        // Sent as a JSON number, while timestamp below is sent as whatever string the caller
        // supplied.
        event.addProperty("time".intern(), this.timeMillis);
        event.addProperty("platform".intern(), "Android".intern());
        event.addProperty("os_version".intern(), Build.VERSION.RELEASE);
        event.addProperty("session_id".intern(), this.sessionId);
        event.addProperty("timestamp".intern(), this.timestamp);
        event.addProperty("app_version".intern(), ZoomSDK.version());
        event.addProperty("device_brand".intern(), Build.BRAND);
        event.addProperty("device_type".intern(), Build.MODEL);
        // Carrier is added only when DeviceInfo holds a TelephonyManager; otherwise the key is
        // absent from the event.
        final TelephonyManager telephonyManager = DeviceInfo.telephonyManager;
        if (telephonyManager != null) {
            event.addProperty("carrier".intern(), telephonyManager.getNetworkOperatorName());
        }
        event.addProperty("language".intern(), Locale.getDefault().toString());
        event.add("user_properties".intern(), userInfo);
        // The whole event is serialized to one JSON string and sent as a single form-encoded field
        // next to api_key.
        final FormBody request = new FormBody.Builder().add("api_key".intern(), "").add("event".intern(), event.toString()).build();
        final Request call = new Request.Builder().url("https://api.amplitude.com/httpapi".intern()).post(request).build();
        // enqueue hands the POST to OkHttp's dispatcher and returns at once; the outcome arrives
        // through onResponse or onFailure, both of which have empty bodies.
        AnalyticsTracker.getClient().newCall(call).enqueue(this);
    }

    @Override
    public final void onResponse(final Call call, final Response response) throws IOException {
    }
}
