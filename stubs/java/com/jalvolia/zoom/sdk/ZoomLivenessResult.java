package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's missing liveness result (missing from the bundled SDK parts). The
 * liveness engine is native and missing, so liveness stays undetermined.
 */
public enum ZoomLivenessResult {
    LIVENESS_UNDETERMINED
}
