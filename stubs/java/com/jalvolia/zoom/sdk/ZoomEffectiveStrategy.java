package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's missing engine: the authenticators a user is enrolled with (missing
 * from the bundled SDK parts).
 */
public enum ZoomEffectiveStrategy {
    NOT_ENROLLED, ZOOM, ZOOM_AND_PIN, ZOOM_AND_FINGER, ZOOM_AND_FINGER_AND_PIN
}
