package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's missing engine: the SDK's server event types (missing from the
 * bundled SDK parts); EventCache sends diagnostic events with the camera session's id.
 */
enum EventType {
    DIAGNOSTIC_START, DIAGNOSTIC_RESULT
}
