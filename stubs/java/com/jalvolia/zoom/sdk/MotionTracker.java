package com.jalvolia.zoom.sdk;

import android.content.Context;

/**
 * Stand-in for the face SDK's missing engine: the motion/liveness tracker (missing from the bundled
 * SDK parts, native code in the SDK). It cannot run here: warming it up fails; it only keeps the
 * latest motion sample and the server's score thresholds.
 */
final class MotionTracker {
    private static final MotionTracker INSTANCE = new MotionTracker();
    private static double version0Score = Double.NaN;
    private static double version1Score = Double.NaN;
    private static final float[] lastMotion = new float[3];

    private MotionTracker() {
    }

    static MotionTracker getInstance() {
        return INSTANCE;
    }

    /** Takes the liveness score thresholds the SDK's server sends. */
    static void f(double v0, double v1) {
        version0Score = v0;
        version1Score = v1;
    }

    /** Takes one motion sensor sample (x, y, z). */
    static synchronized void n(float x, float y, float z) {
        lastMotion[0] = x;
        lastMotion[1] = y;
        lastMotion[2] = z;
    }

    static void warmUp(Context context) {
        throw new IllegalStateException("the face SDK's motion engine is missing; it cannot be preloaded");
    }
}
