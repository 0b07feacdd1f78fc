package com.jalvolia.zoom.sdk;

import android.telephony.TelephonyManager;

/**
 * Stand-in for the face SDK's missing engine: the device and app details that its analytics events
 * carry (missing from the bundled SDK parts). What filled them is not in the tree; they stay unset.
 */
final class DeviceInfo {
    static String appNamespace;
    static String appName;
    static String deviceId;
    static TelephonyManager telephonyManager;

    private DeviceInfo() {
    }
}
