package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's missing fingerprint metrics (missing from the bundled SDK parts); the
 * authentication result carries one, with nothing measured.
 */
public final class ZoomFingerprintMetrics {
}
