package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's authentication result (missing from the bundled SDK parts): its
 * status and the session's face metrics, which the app reads.
 */
public final class ZoomAuthenticationResult {
    private ZoomAuthenticationStatus status;
    private ZoomFaceBiometricMetrics faceMetrics;

    public ZoomAuthenticationStatus getStatus() {
        return status;
    }

    public void setStatus(ZoomAuthenticationStatus status) {
        this.status = status;
    }

    public ZoomFaceBiometricMetrics getFaceMetrics() {
        return faceMetrics;
    }

    public void setFaceMetrics(ZoomFaceBiometricMetrics faceMetrics) {
        this.faceMetrics = faceMetrics;
    }
}
