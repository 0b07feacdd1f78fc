package com.jalvolia.zoom.sdk;

import java.util.ArrayList;

/**
 * Stand-in for the face SDK's missing engine: the session report that ZoomInitializer.reportEvent
 * sends (missing from the bundled SDK parts; the name is the SDK obfuscator's, it is no listener).
 */
final class ChangeCountryClickListener {
    String sessionId;
    ArrayList<String> auditTrail;
    String primaryData;
    String secondaryData;
    String status;
    String userId;
}
