package com.jalvolia.zoom.sdk;

import android.util.Log;

/**
 * Stand-in for the face SDK's missing error reporter (missing from the bundled SDK parts; where it
 * sent its reports is not in the tree): writes the error to the log.
 */
final class ErrorReporter {
    private ErrorReporter() {
    }

    static void report(Throwable t) {
        Log.e("ZoomSDK", "face SDK error", t);
    }
}
