package com.jalvolia.zoom.sdk;

/**
 * Marks the SDK's classes that keep their strings in encoded tables.
 */
interface ZoomEncryptStrings {
}
