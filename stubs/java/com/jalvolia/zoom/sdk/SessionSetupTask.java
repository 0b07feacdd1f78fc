package com.jalvolia.zoom.sdk;

import java.util.UUID;

/**
 * Stand-in for the face SDK's missing session set-up (missing from the bundled SDK parts): opens
 * a new session id, which the SDK's events carry (CameraSession.diagnosticSessionId).
 */
final class SessionSetupTask implements Runnable {
    @Override
    public void run() {
        CameraSession.diagnosticSessionId = UUID.randomUUID().toString();
    }
}
