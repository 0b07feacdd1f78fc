package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the face SDK's missing engine: the motion/liveness tracker (missing from the bundled
 * SDK parts, native code in the SDK). The liveness engine cannot run here: warming it up fails, no
 * motion result is calculated and no face image is kept for an audit trail. While a session runs it
 * takes the device's motion samples (MotionSensorListener) and keeps the latest, and it keeps the
 * server's score thresholds.
 */
final class MotionTracker {
    private static final MotionTracker INSTANCE = new MotionTracker();
    private static double version0Score = Double.NaN;
    private static double version1Score = Double.NaN;
    private static final float[] lastMotion = new float[3];
    private static MotionSensorListener sensorListener;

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

    static synchronized void start(Activity activity) {
        stop();
        sensorListener = new MotionSensorListener(activity);
        sensorListener.start();
    }

    static synchronized void stop() {
        if (sensorListener != null) {
            sensorListener.stop();
            sensorListener = null;
        }
    }

    /** The session's motion data: the latest sample, "x,y,z". */
    static synchronized String getTrackingData() {
        return lastMotion[0] + "," + lastMotion[1] + "," + lastMotion[2];
    }

    static Bitmap[] getAuditTrail() {
        return new Bitmap[0];
    }

    MotionCalculationStatus getResult() {
        return MotionCalculationStatus.MOTION_NOT_CALCULATED;
    }
}
