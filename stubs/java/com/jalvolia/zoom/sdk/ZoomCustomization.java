package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's missing engine: the look-and-feel settings (missing from the bundled
 * SDK parts); ZoomSDK makes the default one and keeps what setCustomization is given. Which screens
 * show, and the colours and logo (0: the SDK's default, else a colour or a resource id).
 */
public class ZoomCustomization {
    public boolean showZoomIntro = true;
    public boolean showSuccessScreen = true;
    public boolean showFailureScreen = true;
    public boolean showAuthenticationFactorsTabBar = true;
    public boolean showPreEnrollmentScreen = true;
    public boolean showUserLockedScreen = true;
    public int brandingLogo;
    public int buttonBackgroundHighlightColor;
    public int buttonBackgroundNormalColor;
    public int progressForegroundColor;
    public int mainBackgroundColor;
    public int mainForegroundColor;
    public int tabSelectedForegroundColor;
    public int tabSelectedBackgroundColor;
    public int tabSuccessForeground;
    public int tabSuccessBackgroundColor;

    public ZoomCustomization() {
    }
}
