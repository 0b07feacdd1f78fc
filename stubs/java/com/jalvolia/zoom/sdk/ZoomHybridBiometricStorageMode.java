package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's missing engine: the biometric storage mode (missing from the bundled
 * SDK parts); ZoomSDK only names STANDARD, its default.
 */
public enum ZoomHybridBiometricStorageMode {
    STANDARD
}
