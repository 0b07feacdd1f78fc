package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's missing authenticator state (missing from the bundled SDK parts):
 * how each authenticator (face, fingerprint, PIN) ended in a session.
 */
public enum ZoomAuthenticatorState {
    UNUSED, COMPLETED, FAILED
}
