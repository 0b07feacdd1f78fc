package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's missing engine: the look-and-feel settings (missing from the bundled
 * SDK parts); ZoomSDK only makes the default one and keeps what setCustomization is given.
 */
public class ZoomCustomization {
    public ZoomCustomization() {
    }
}
