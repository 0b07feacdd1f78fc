package com.jalvolia.zoom.sdk;

import android.os.Build;
import android.telephony.TelephonyManager;

import com.jalvolia.zoom.sdk.libs.a_2;
import com.jalvolia.zoom.sdk.libs.bl;
import com.jalvolia.zoom.sdk.libs.bs;
import com.jalvolia.zoom.sdk.libs.cf;
import com.jalvolia.zoom.sdk.libs.ck;
import com.jalvolia.zoom.sdk.libs.cq;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public final class AnalyticsEventRunnable implements bl, Closeable, Flushable, Runnable {
    private long timeMillis;
    private String debugMessage;
    private String eventType;
    private String sessionId;
    private String timestamp;

    AnalyticsEventRunnable(final String message, final String eventType, final long time, final String sessionId, final String timestamp) {
        this.debugMessage = message;
        this.eventType = eventType;
        this.timeMillis = time;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
    }

    public AnalyticsEventRunnable() {}

    @Override
    public final void ˎ() {

    }
    public static boolean isBodilessMethod(String method) {

        boolean matches;
        if(!isBodyMethod(method) && !method.equals("OPTIONS") && !method.equals("DELETE") && !method.equals("PROPFIND") && !method.equals("") && !method.equals("LOCK")) {
            matches = false;
        } else {
            matches = true;
        }

        return matches;
    }
    static String scrambleMethodName(String x){
        Random random = new Random();
        int rand = random.nextInt(8) + 2;
        String digits = UUID.randomUUID().toString().replace("-","");
        digits = digits.substring(0,1) + Integer.toString(rand) + digits.substring(2);
        return digits.substring(0,rand) + x + digits.substring(rand+1);
    }
    public static boolean isBodyMethod(String method) {

        boolean matches;
        if(!method.equals("POST") && !method.equals("PUT") && !method.equals("PATCH") && !method.equals("PROPPATCH") && !method.equals("REPORT")) {
            matches = false;
        } else {
            matches = true;
        }

        return matches;
    }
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
        ((cq)null).close();
    }

    @Override
    public final void flush() throws IOException {
        ((cq)null).flush();
    }

    @Override
    public final void run() {
        AnalyticsTracker.prepareClient();
        final a_2 userInfo = new a_2();
        userInfo.ˋ("deviceName".intern(), Build.PRODUCT);
        userInfo.ˋ("deviceModel".intern(), Build.MODEL);
        userInfo.ˋ("deviceOsVersion".intern(), Build.VERSION.RELEASE);
        userInfo.ˋ("deviceOsType".intern(), "Android".intern());
        userInfo.ˋ("debugMessage".intern(), this.debugMessage == null ? "(none)".intern() : this.debugMessage);
        userInfo.ˋ("zoomAppToken".intern(), ZoomSDK.appToken);
        userInfo.ˋ("zoomAppNamespace".intern(), DeviceInfo.appNamespace);
        userInfo.ˋ("zoomAppName".intern(), DeviceInfo.appName);
        final a_2 event = new a_2();
        event.ˋ("device_id".intern(), DeviceInfo.deviceId);
        event.ˋ("event_type".intern(), this.eventType);
        event.ॱ("time".intern(), this.timeMillis);
        event.ˋ("platform".intern(), "Android".intern());
        event.ˋ("os_version".intern(), Build.VERSION.RELEASE);
        event.ˋ("session_id".intern(), this.sessionId);
        event.ˋ("timestamp".intern(), this.timestamp);
        event.ˋ("app_version".intern(), ZoomSDK.version());
        event.ˋ("device_brand".intern(), Build.BRAND);
        event.ˋ("device_type".intern(), Build.MODEL);
        final TelephonyManager telephonyManager = DeviceInfo.telephonyManager;
        if (telephonyManager != null) {
            event.ˋ("carrier".intern(), telephonyManager.getNetworkOperatorName());
        }
        event.ˋ("language".intern(), Locale.getDefault().toString());
        event.ˎ("user_properties".intern(), userInfo);
        final bs request = new bs.V().ॱ("api_key".intern(), "").ˋ("event".intern(), event.toString()).ˊ();
        final cf call = new cf.Z().ˊ("https://api.amplitude.com/httpapi".intern()).ॱ(request).ˏ();
        AnalyticsTracker.getClient().ॱ(call).ˋ(this);
    }

    @Override
    public final void ˊ(final ck response) throws IOException {
    }
}
