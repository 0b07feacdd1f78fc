package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's missing engine: the camera capture session (missing from the bundled
 * SDK parts). It cannot run here, so no diagnostic session is ever opened and its ids stay unset.
 */
final class CameraSession {
    static String diagnosticId;
    static String diagnosticSessionId;

    private CameraSession() {
    }
}
