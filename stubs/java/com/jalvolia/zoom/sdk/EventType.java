package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's missing engine: the SDK's server event types (missing from the
 * bundled SDK parts): the sessions' starts and outcomes, and the diagnostic events that EventCache
 * sends with the camera session's id.
 */
enum EventType {
    DIAGNOSTIC_START, DIAGNOSTIC_RESULT,
    START, SESSION_START, SESSION_STARTED,
    SUCCESS, FAILURE, CANCEL,
    AUTH_SUCCEEDED, AUTH_FAILED, AUTH_ABORTED,
    SESSION_SUCCESS, SESSION_FAILURE, SESSION_CANCELLED
}
