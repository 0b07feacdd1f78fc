package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's missing status animation controller (missing from the bundled SDK
 * parts): StatusPulseRunnable is handed one and calls nothing on it.
 */
final class StatusAnimationController {
}
