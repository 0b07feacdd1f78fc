package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the face SDK's missing engine: the installation id (missing from the bundled SDK
 * parts), a random UUID made once and kept in the SDK's settings preferences.
 */
final class InstallationId {
    private InstallationId() {
    }

    static synchronized String get(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("zoom.sdk.settings", Context.MODE_PRIVATE);
        String id = prefs.getString("installationId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("installationId", id).apply();
        }
        return id;
    }
}
