package com.valvatia.sip.util

import android.os.Build

/**
 * Emulator detection class.
 */
@Suppress("SpellCheckingInspection")
internal class EmulatorDetector {
    companion object {
        /**
         * The BRAND and DEVICE checks are joined by && and bind tighter than ||, so both must
         * start with "generic" to count as one hit.
         */
        fun isEmulator(): Boolean {
            // The checks are evaluated, but detection is switched off and the result is always false.
            return (Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                    || "google_sdk" == Build.PRODUCT) && false
        }

    }
}
