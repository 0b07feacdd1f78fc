package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's match level of a face against an external image set (missing from
 * the bundled SDK parts): the levels that the app's analytics name.
 */
public enum ZoomExternalImageSetVerificationResult {
    MATCH,
    LOW_CONFIDENCE_MATCH
}
