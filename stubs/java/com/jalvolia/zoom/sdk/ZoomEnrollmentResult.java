package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's enrolment result (missing from the bundled SDK parts): only its
 * status, which the app reads.
 */
public final class ZoomEnrollmentResult {
    private ZoomEnrollmentStatus status;

    public ZoomEnrollmentStatus getStatus() {
        return status;
    }

    public void setStatus(ZoomEnrollmentStatus status) {
        this.status = status;
    }
}
