/*
 * Forwards motion readings to MotionTracker.n on a dedicated handler thread. start registers the
 * linear-acceleration sensor, or the raw accelerometer when that is absent. For the raw sensor,
 * onSensorChanged subtracts a low-pass gravity estimate first. stop ignores further events, resets
 * the filter, quits the thread and unregisters off the caller's thread; start can run again
 * afterward because it replaces the quit thread.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.concurrent.Executor;

@Instrumented
final class MotionSensorListener implements SensorEventListener {
    /**
     * Set when the raw accelerometer is used; static and never reset here, so it stays true for
     * later instances.
     */
    static boolean usingAccelerometer;
    private Context context;
    /**
     * Low-pass gravity estimate for the raw accelerometer, reset to zero by stop.
     */
    private float filteredX = 0.0F;
    private float filteredY = 0.0F;
    private float filteredZ = 0.0F;
    private Handler handler;
    private Sensor sensor;
    private SensorManager sensorManager;
    private boolean stopped;
    /**
     * Priority 10 is Process.THREAD_PRIORITY_BACKGROUND; sensor callbacks arrive on this thread's
     * looper through handler.
     */
    private HandlerThread sensorThread = new HandlerThread("sensorThread", 10);

    public MotionSensorListener(Context context) {
        this.context = context;
        this.sensorThread.start();
        this.handler = new Handler(this.sensorThread.getLooper());
        this.stopped = false;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (!this.stopped) {
            // Type 10 is Sensor.TYPE_LINEAR_ACCELERATION, which already excludes gravity, so
            // values pass through unchanged.
            if (event.sensor.getType() == 10) {
                MotionTracker.n(event.values[0], event.values[1], event.values[2]);
            } else if (event.sensor.getType() == 1) {
                // Low-pass filter tracks gravity; the remainder is passed on as linear acceleration
                this.filteredX *= 0.8F;
                this.filteredX += event.values[0] * 0.19999999F;
                this.filteredY *= 0.8F;
                this.filteredY += event.values[1] * 0.19999999F;
                this.filteredZ *= 0.8F;
                this.filteredZ += event.values[2] * 0.19999999F;
                // From rest, a steady 9.8 gives a filter of 1.96 and forwards 7.84, then 3.528 and
                // 6.272, and the forwarded value tends toward zero.
                MotionTracker.n(event.values[0] - this.filteredX, event.values[1] - this.filteredY, event.values[2] - this.filteredZ);
            }

        }
    }

    final void stop() {
        // Set first so callbacks arriving before unregistration return without forwarding.
        this.stopped = true;
        this.filteredX = 0.0F;
        this.filteredY = 0.0F;
        this.filteredZ = 0.0F;
        if (this.sensorThread != null) {
            this.sensorThread.quit();
        }

        if (this.sensor != null) {
            // Captured and cleared so a second stop does not unregister again.
            final Sensor registeredSensor = this.sensor;
            this.sensor = null;
            final MotionSensorListener listener = this;
            final Runnable unregister = new Runnable() {
                @Override
                public final void run() {
                    listener.sensorManager.unregisterListener(listener, registeredSensor);
                }
            };
            // Unregistration runs on the AsyncTask thread pool rather than the caller's thread.
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    unregister.run();
                    return null;
                }
            };
            Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
            Void[] noArgs = new Void[0];
            if (!(task instanceof AsyncTask)) {
                task.executeOnExecutor(executor, noArgs);
            } else {
                AsyncTaskInstrumentation.executeOnExecutor((AsyncTask) task, executor, noArgs);
            }
        }

    }

    final void start() {
        if (this.stopped) {
            // stop() quit the sensor thread, and a quit thread cannot be started again.
            this.sensorThread = new HandlerThread("sensorThread", 10);
            this.stopped = false;
        }
        // The constructor already started the first thread, so this only starts one created just
        // above.
        if (!this.sensorThread.isAlive()) {
            this.sensorThread.start();
            this.handler = new Handler(this.sensorThread.getLooper());
        }

        this.sensorManager = (SensorManager) this.context.getSystemService("sensor");
        // Type 1, the raw accelerometer, is used only when no type 10 sensor exists.
        this.sensor = this.sensorManager.getDefaultSensor(10);
        if (this.sensor == null) {
            this.sensor = this.sensorManager.getDefaultSensor(1);
            usingAccelerometer = true;
        }

        if (this.sensor != null) {
            // Delay 2 is SensorManager.SENSOR_DELAY_UI; with neither sensor present nothing
            // registers and nothing is forwarded.
            this.sensorManager.registerListener(this, this.sensor, 2, this.handler);
        }

    }
}
