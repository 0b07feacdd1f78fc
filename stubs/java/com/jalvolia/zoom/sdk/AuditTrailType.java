package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's missing engine: the audit-trail type (missing from the bundled SDK
 * parts); ZoomSDK only names DISABLED, its default.
 */
public enum AuditTrailType {
    DISABLED
}
