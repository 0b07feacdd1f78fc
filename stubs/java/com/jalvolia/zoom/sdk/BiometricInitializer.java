package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Stand-in for the face SDK's missing engine: the store of the last session configuration that the
 * SDK's server sent (missing from the bundled SDK parts), kept in the SDK's settings preferences so
 * that offline use is allowed for the grace period (days) after it was saved; and the device's
 * random key seed, made once, and the device key hashed from it. A face session started offline
 * uses up one of the offline refreshes that the server's answer allowed (LockUtils.setRefreshCount).
 */
final class BiometricInitializer {
    private static final String PREFS = "zoom.sdk.settings";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private BiometricInitializer() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static void saveConfig(Context context, int initCode, boolean sdkEnabled, int gracePeriod, boolean enabled) {
        prefs(context).edit().putInt("initCode", initCode).putBoolean("sdkEnabled", sdkEnabled)
                .putInt("gracePeriod", gracePeriod).putBoolean("enabled", enabled)
                .putLong("savedAt", System.currentTimeMillis()).apply();
    }

    static boolean hasSavedConfig(Context context) {
        return prefs(context).contains("savedAt");
    }

    static int loadSavedInitCode(Context context) {
        return prefs(context).getInt("initCode", -1);
    }

    static boolean loadSavedEnabled(Context context) {
        return prefs(context).getBoolean("enabled", false);
    }

    static boolean loadSavedSdkEnabled(Context context) {
        return prefs(context).getBoolean("sdkEnabled", false);
    }

    static boolean isAllowed(Context context) {
        SharedPreferences p = prefs(context);
        return hasSavedConfig(context)
                && System.currentTimeMillis() < p.getLong("savedAt", 0) + p.getInt("gracePeriod", 0) * DAY_MILLIS;
    }

    static synchronized byte[] keySeed(Context context) {
        String seed = prefs(context).getString("keySeed", null);
        if (seed == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            seed = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs(context).edit().putString("keySeed", seed).apply();
        }
        return Base64.decode(seed, Base64.NO_WRAP);
    }

    static byte[] getDeviceKey(Context context) {
        return Codec.hashBytes(new byte[][]{keySeed(context)});
    }

    static void initialize(Context context) {
        int left = prefs(context).getInt("refreshCount", 0);
        prefs(context).edit().putInt("refreshCount", Math.max(0, left - 1)).apply();
    }
}
