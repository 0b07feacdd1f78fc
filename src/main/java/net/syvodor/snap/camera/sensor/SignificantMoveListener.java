/*
 * The threshold is read from the listener itself, so each listener sets its own sensitivity.
 */
package net.syvodor.snap.camera.sensor;

/**
 * Told by SignificantMoveCatcher when the device's acceleration passes the listener's threshold.
 */
public interface SignificantMoveListener {
    float getSignificantMoveThreshold();

    void onSignificantMove();
}
