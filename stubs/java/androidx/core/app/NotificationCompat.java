// Stand-in for the types of androidx.core's NotificationCompat that Play services' GoogleApiAvailability
// names (the app is on the support library, so androidx.core is left out of the build). Only the JVM's
// verifier of GoogleApiAvailability needs them: the scanner SDK calls isGooglePlayServicesAvailable, which
// shows no notification, so no member is called.
package androidx.core.app;

public class NotificationCompat {

    /**
     * Empty here, while androidx's Builder takes a Context and has setters and build().
     */
    public static class Builder {
    }

    public static abstract class Style {
    }

    public static class BigTextStyle extends Style {
    }
}
