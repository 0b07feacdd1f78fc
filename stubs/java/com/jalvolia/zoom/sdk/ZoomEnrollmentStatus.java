package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's enrolment outcome (missing from the bundled SDK parts): the statuses
 * that the SDK's enrolment screen and the app's analytics name.
 */
public enum ZoomEnrollmentStatus {
    USER_WAS_ENROLLED,
    USER_WAS_ENROLLED_WITH_FALLBACK_STRATEGY,
    USER_NOT_ENROLLED,
    USER_CANCELLED,
    CAMERA_PERMISSION_DENIED,
    FAILED_BECAUSE_USER_COULD_NOT_VALIDATE_FINGERPRINT,
    FAILED_DUE_TO_CAMERA_ERROR,
    FAILED_DUE_TO_INTERNAL_ERROR,
    FAILED_DUE_TO_OS_CONTEXT_SWITCH,
    ENROLLMENT_TIMED_OUT,
    APP_TOKEN_NOT_VALID,
    NETWORKING_MISSING_IN_DEV_MODE,
    OFFLINE_SESSIONS_EXCEEDED,
    ENCRYPTION_KEY_INVALID
}
