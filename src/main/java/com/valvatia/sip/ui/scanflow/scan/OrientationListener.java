/*
 * Keeps the latest accelerometer and magnetometer readings. Once both exist, each event derives a
 * rotation matrix and orientation angles from them. Angles are smoothed and stored through static
 * helpers on DeviceOrientation, which holds the sample lists and receives the computed
 * orientation.
 */
package com.valvatia.sip.ui.scanflow.scan;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
* <p>
    * Monitors changes to sensor data and reports the orientation of the device to its owner.
    * </p>
    */
public final class OrientationListener implements SensorEventListener {
  /**
   * Null until the first magnetic event. No orientation is computed while either stored reading is
   * null.
   */
  @Nullable
  private float[] magneticValues;

  @Nullable
  private float[] accelerometerValues;

  final DeviceOrientation owner;

  @Nullable
  public final float[] getMagneticValues() {
    return magneticValues;
  }

  @Nullable
  public final float[] getAccelerometerValues() {
    return accelerometerValues;
  }

  /**
   * Called when sensor values have changed.
   */
  @Override
  public void onSensorChanged(@NotNull SensorEvent event) {
    Intrinsics.checkParameterIsNotNull(event, "event");
    Sensor sensor = event.sensor;
    Intrinsics.checkExpressionValueIsNotNull(sensor, "event.sensor");
    if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
      // Stores the event's array reference rather than a copy.
      accelerometerValues = event.values;
    }
    Sensor sensor1 = event.sensor;
    Intrinsics.checkExpressionValueIsNotNull(sensor1, "event.sensor");
    if (sensor1.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
      magneticValues = event.values;
    }
    // Events of any other sensor type still reach this point and recompute from the stored
    // readings.
    float[] accelerometerValue = accelerometerValues;
    if (accelerometerValue != null) {
      float[] magneticValue = magneticValues;
      if (magneticValue != null) {
        // m receives the inclination matrix, which is not read afterwards.
        float[] r = new float[9];
        float[] m = new float[9];
        boolean success = SensorManager.getRotationMatrix(r, m, accelerometerValue, magneticValue);
        // When the readings yield no rotation matrix, the owner's angles and orientation stay as
        // they were.
        if (success) {
          float[] orientation = new float[3];
          SensorManager.getOrientation(r, orientation);

          // getOrientation fills azimuth, pitch and roll in radians at indices 0, 1 and 2. Here
          // index 1 feeds roll and index 2 feeds pitch, each smoothed against its own sample list.
          DeviceOrientation.setRoll(owner, DeviceOrientation.smoothAngleOf(owner, orientation[1], DeviceOrientation.getRollSamples(owner)));
          DeviceOrientation.setPitch(owner, DeviceOrientation.smoothAngleOf(owner, orientation[2], DeviceOrientation.getPitchSamples(owner)));

          // Orientation is recomputed from the smoothed angles after every successful event.
          owner.setOrientation(DeviceOrientation.getComputedOrientation(owner));
        }
      }
    }
  }

  /**
   * Creates a new instance of the OrientationListener class.
  */
    OrientationListener(DeviceOrientation owner) {
      this.owner = owner;
    }

  @Override
  public void onAccuracyChanged(@NotNull Sensor sensor, int accuracy) {
      // Accuracy changes are ignored apart from the null check.
      Intrinsics.checkParameterIsNotNull(sensor, "sensor");
  }

  /**
   * Setting null stops orientation updates until a new event of that sensor type arrives.
   */
  public final void setAccelerometerValues(@Nullable float[] p) {
    this.accelerometerValues = p;
  }

  public final void setMagneticValues(@Nullable float[] p) {
      this.magneticValues = p;
  }
}
