package com.jalvolia.zoom.sdk;

import android.content.Context;

/**
 * Stand-in for the face SDK's missing engine: the SDK's lock state (missing from the bundled SDK
 * parts), kept in the SDK's settings preferences: initialize locks the SDK until the server's
 * session answer, which also sets how many offline refreshes remain; and the lockout after failed
 * attempts, until the end time kept there (none is set while no face engine runs).
 */
final class LockUtils {
    private static final String PREFS = "zoom.sdk.settings";

    private LockUtils() {
    }

    static void lock(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("locked", true).apply();
    }

    static void setRefreshCount(Context context, int count) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("refreshCount", count).apply();
    }

    static long getLockoutEndTime(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("lockoutEndTime", 0);
    }

    static boolean isLockedOut(Context context) {
        return System.currentTimeMillis() < getLockoutEndTime(context);
    }

    static void clearLockout(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("lockoutEndTime").apply();
    }
}
