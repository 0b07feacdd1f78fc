package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's authentication result (missing from the bundled SDK parts): only its
 * status, which the app reads.
 */
public final class ZoomAuthenticationResult {
    private ZoomAuthenticationStatus status;

    public ZoomAuthenticationStatus getStatus() {
        return status;
    }

    public void setStatus(ZoomAuthenticationStatus status) {
        this.status = status;
    }
}
