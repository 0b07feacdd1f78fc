/*
 * Watches the default accelerometer and signals one listener when the phone moves sharply.
 * Readings arrive through onSensorChanged, which folds the change in total acceleration into a
 * decaying sum and compares it with the listener's threshold. The sensor is registered only while
 * a listener is set: registering a listener starts updates and unregistering stops them.
 */
package net.syvodor.snap.camera.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SignificantMoveCatcher implements SensorEventListener {

    private Sensor accelerometer;
    private float currentAcceleration;
    private float lastAcceleration;
    private float acceleration;
    private float[] gravity;
    private SensorManager sensorManager;
    private SignificantMoveListener moveListener = null;

    public SignificantMoveCatcher(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        acceleration = 0.00f;
        // Both magnitudes start at standard gravity, so a phone at rest gives a first delta near
        // zero instead of a jump from zero to about 9.81.
        currentAcceleration = SensorManager.GRAVITY_EARTH;
        lastAcceleration = SensorManager.GRAVITY_EARTH;
    }

    private void registerSensorListener() {
        // Devices without an accelerometer are never registered, so the listener is never called
        // on them.
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    private void unregisterSensorListener() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravity = sensorEvent.values.clone();
            float x = gravity[0];
            float y = gravity[1];
            float z = gravity[2];
            lastAcceleration = currentAcceleration;
            // Magnitude of the acceleration vector, gravity included.
            currentAcceleration = (float) Math.sqrt(x * x + y * y + z * z);
            float delta = currentAcceleration - lastAcceleration;
            // Each event keeps 90% of the old sum and adds the new change, so a spike fades out.
            // Example: from rest at 9.81, a reading of 12.0 gives delta 2.19 and acceleration
            // 2.19; a second reading of 12.0 gives delta 0 and acceleration 1.971.
            acceleration = acceleration * 0.9f + delta;

            // The callback fires on every event while the sum stays above the threshold, so one
            // shake can trigger several calls.
            if (moveListener != null && acceleration > moveListener.getSignificantMoveThreshold()) {
                moveListener.onSignificantMove();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    public void registerSignificantMoveListener(SignificantMoveListener moveListener) {
        // Passing null, or the listener already set, does nothing; a different listener replaces
        // the current one and registration is requested again.
        if (moveListener != null && this.moveListener != moveListener) {
            this.moveListener = moveListener;
            registerSensorListener();
        }
    }

    /**
     * Clears whichever listener is set, whatever argument is passed, and stops sensor updates.
     */
    public void unregisterSignificantMoveListener(SignificantMoveListener significantMoveListener) {
        this.moveListener = null;
        unregisterSensorListener();
    }
}
