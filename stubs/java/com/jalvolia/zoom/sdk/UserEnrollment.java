package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's missing engine: one user's stored enrolment (missing from the bundled
 * SDK parts), read from the SDK's enrolment store through AuthManager.
 */
final class UserEnrollment {
    private final ZoomEffectiveStrategy effectiveStrategy;

    UserEnrollment(ZoomEffectiveStrategy effectiveStrategy) {
        this.effectiveStrategy = effectiveStrategy;
    }

    ZoomEffectiveStrategy getEffectiveStrategy() {
        return effectiveStrategy;
    }
}
