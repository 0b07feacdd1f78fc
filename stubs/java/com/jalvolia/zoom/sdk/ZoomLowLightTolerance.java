package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's missing engine: the low-light tolerance (missing from the bundled SDK
 * parts); ZoomSDK names HIGH, its default, and sends its level with getValue().
 */
public enum ZoomLowLightTolerance {
    HIGH;

    public int getValue() {
        return ordinal();
    }
}
