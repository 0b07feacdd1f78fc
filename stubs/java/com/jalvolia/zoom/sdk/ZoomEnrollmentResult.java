package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's enrolment result (missing from the bundled SDK parts): its
 * status and the session's face metrics, which the app reads.
 */
public final class ZoomEnrollmentResult {
    private ZoomEnrollmentStatus status;
    private ZoomFaceBiometricMetrics faceMetrics;

    public ZoomEnrollmentStatus getStatus() {
        return status;
    }

    public void setStatus(ZoomEnrollmentStatus status) {
        this.status = status;
    }

    public ZoomFaceBiometricMetrics getFaceMetrics() {
        return faceMetrics;
    }

    public void setFaceMetrics(ZoomFaceBiometricMetrics faceMetrics) {
        this.faceMetrics = faceMetrics;
    }
}
