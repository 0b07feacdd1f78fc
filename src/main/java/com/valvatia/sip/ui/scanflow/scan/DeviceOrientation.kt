/*
 * Turns accelerometer and magnetic-field readings into one of four orientation codes that callers
 * read from the public orientation field. The object listens while attached to a scan lifecycle
 * (onAttached) and stops on onDetached. Each sensor event keeps the latest vector of each sensor
 * type and combines the two into a rotation matrix and then into pitch and roll angles. Each angle
 * is smoothed over a rolling window of whole-degree samples. computeOrientation then chooses the
 * code, taking the previous code into account.
 */
package com.valvatia.sip.ui.scanflow.scan

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import javax.inject.Inject

open class DeviceOrientation @Inject constructor() : ScanLifecycleListener {

    companion object {
        /**
         * computeOrientation chooses between 0 and 2 by the sign of roll, and between 1 and 3 by
         * the sign of pitch.
         */
        const val ORIENTATION_0 = 0
        const val ORIENTATION_1 = 1
        const val ORIENTATION_2 = 2
        const val ORIENTATION_3 = 3

        // OrientationListener's entry points to the private state and steps.
        @JvmStatic fun setRoll(owner: DeviceOrientation, value: Float) { owner.roll = value }
        @JvmStatic fun setPitch(owner: DeviceOrientation, value: Float) { owner.pitch = value }
        @JvmStatic fun getRollSamples(owner: DeviceOrientation) = owner.rollSamples
        @JvmStatic fun getPitchSamples(owner: DeviceOrientation) = owner.pitchSamples
        @JvmStatic fun smoothAngleOf(owner: DeviceOrientation, angle: Float, samples: FloatArray) = owner.smoothAngle(angle, samples)
        /**
         * Returns the computed code without writing it to orientation; only the sensor listener
         * stores it.
         */
        @JvmStatic fun getComputedOrientation(owner: DeviceOrientation) = owner.computeOrientation()
    }

    /**
     * Rewritten after each sensor event; computeOrientation also reads its previous value.
     */
    var orientation: Int = 0
    private var roll: Float = 0f
    private var pitch: Float = 0f
    /**
     * The two sample arrays take their length from this value at construction, and smoothAngle
     * loops up to it, so the two must stay equal. At 1, smoothing reduces to rounding to whole
     * degrees.
     */
    private var sampleCount: Int = 1
    private val rollSamples: FloatArray = FloatArray(sampleCount)
    private val pitchSamples: FloatArray = FloatArray(sampleCount)
    /**
     * A single listener is registered for both sensors, so it must tell events apart by sensor
     * type.
     */
    private var sensorListener: SensorEventListener = object : SensorEventListener {
        val gravityValues = FloatArray(3)
        val magneticFieldValues = FloatArray(3)

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            // Ignore
        }

        override fun onSensorChanged(event: SensorEvent?) {
            event?.let {
                // If the event is a gravity event - record the gravity values
                if (it.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                    // Holding the latest three axes lets each event be combined with the other
                    // sensor's most recent reading.
                    System.arraycopy(it.values, 0, gravityValues, 0, 3)
                }

                // If the event is a magnetic field event - record the magnetic field values
                if (it.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                    System.arraycopy(it.values, 0, magneticFieldValues, 0, 3)
                }

                if (gravityValues.isNotEmpty() && magneticFieldValues.isNotEmpty()) {
                    // Get the rotation matrix
                    val rotationMatrix = FloatArray(9)
                    val inclinationMatrix = FloatArray(9)
                    SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix,
                            gravityValues, magneticFieldValues)

                    // Get the orientation of the device
                    val orientationAngles = FloatArray(3)
                    // getOrientation fills azimuth, pitch and roll in radians, in that order, so
                    // index 2 is roll and index 1 is pitch.
                    SensorManager.getOrientation(rotationMatrix, orientationAngles)

                    roll = smoothAngle(orientationAngles[2], rollSamples)
                    pitch = smoothAngle(orientationAngles[1], pitchSamples)

                    orientation = computeOrientation()
                }
            }
        }
    }

    private fun smoothAngle(angle: Float, samples: FloatArray): Float {
        // Radians become whole degrees, so 0.5236 becomes 30.
        var angle = Math.round(Math.toDegrees(angle.toDouble())).toFloat()

        var getAngle = 0f
        var index = 0
        // Each slot takes the next slot's value, and the new angle goes into the last slot; the
        // sum of the shifted window is returned as its mean. With a window of 3 holding 10, 20, 30
        // and a new angle of 40, the window becomes 20, 30, 40 and the result is 30.
        while (index < sampleCount) {
            if (index + 1 < sampleCount) {
                samples[index] = samples[index + 1]
                getAngle += samples[index + 1]
            } else {
                samples[sampleCount - 1] = angle
                getAngle += angle
            }

            index += 1
        }

        return getAngle / sampleCount
    }

    /**
     * There is hysteresis here: once in 0 or 2, the code follows roll's sign until pitch leaves
     * ±30. For example, from 0 with pitch 10 and roll 5 the result is 2. From 1 with roll 40 it is
     * 2; with roll -10 and pitch -50 it is 1.
     */
    private fun computeOrientation(): Int {
        // Keep orientation 0 or 2 while the pitch stays within ±30 degrees
        if ((orientation == ORIENTATION_0 || orientation == ORIENTATION_2)
                && pitch > -30 && pitch < 30) {

            return if (roll > 0) ORIENTATION_2 else ORIENTATION_0
        } else {
            return if (Math.abs(roll) >= 30) {
                if (roll > 0) ORIENTATION_2 else ORIENTATION_0
            } else {
                if (pitch > 0) ORIENTATION_3 else ORIENTATION_1
            }
        }
    }

    /**
     * Each sensor that exists is registered at the UI rate. If the device lacks one, that sensor's
     * values stay at zero.
     */
    override fun onAttached(context: Context) {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val geomagneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        if (accelerometerSensor != null) {
            sensorManager.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_UI)
        }

        if (geomagneticSensor != null) {
            sensorManager.registerListener(sensorListener, geomagneticSensor, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onDetached(context: Context) {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Unregisters the shared listener from every sensor it was registered for.
        sensorManager.unregisterListener(sensorListener)
    }

}
