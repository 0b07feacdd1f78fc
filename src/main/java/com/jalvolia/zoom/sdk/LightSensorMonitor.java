/*
 * Detects low light from two sources: lux readings from the light sensor, and the average
 * brightness of camera frames sampled once a second. A dark reading starts a 200 ms timer. A
 * bright reading before it fires cancels the timer; otherwise the listener gets onLowLight and
 * monitoring stops. start supplies the listener and frame source and begins both sources. stop
 * unregisters the sensor in the background, cancels both timers and drops the listener.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Handler;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Timer;
import java.util.TimerTask;

@Instrumented
final class LightSensorMonitor implements SensorEventListener {
  private CameraSession frameSource;
  private LowLightListener listener;
  private Timer sampleTimer;
  private SensorManager sensorManager;
  private Sensor lightSensor;
  private Timer delayTimer;
  private boolean stopped;
  private boolean registerPending;
  private int sampleCount;

  public LightSensorMonitor(Context context) {
    this.sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
    this.lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    this.stopped = false;
    this.registerPending = false;
    this.sampleCount = 0;
  }

  @Override
  public final void onSensorChanged(SensorEvent event) {
    if (stopped) {
      return;
    }

    // Each sensor event resets the counter that the frame sampler checks, so camera sampling is
    // skipped while sensor events keep arriving.
    sampleCount = 0;

    // For a light sensor, values[0] is the illuminance in lux.
    if (event.values[0] < 3.0f) {
      scheduleLightCheck();
    } else if (this.delayTimer != null) {
      this.delayTimer.cancel();
      this.delayTimer = null;
    }
  }

  @Override
  public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

  public final void start(LowLightListener listener, CameraSession frameSource) {
    // Store references for later
    this.listener = listener;
    this.frameSource = frameSource;

    // Without a light sensor, registerPending stays false and only the camera path detects
    // darkness.
    if (this.lightSensor != null) {
      // Register the sensor listener after a short delay
      new Handler().postDelayed(new Runnable() {
        @Override
        public final void run() {
          // This runs 50 ms later on the Looper of the thread that called start; new Handler()
          // needs that thread to have a Looper.
          sensorManager.registerListener(LightSensorMonitor.this, lightSensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
      }, 50);

      registerPending = true;
    }

    sampleTimer = new Timer();
    // The task first runs after 500 ms, then every 1000 ms on the Timer's own thread.
    sampleTimer.scheduleAtFixedRate(new TimerTask() {
      @Override
      public final void run() {
        sampleCount++;

        if (frameSource == null) {
          return;
        }

        // This reduces to registerPending && sampleCount <= 1. Once the sensor is registered, a
        // frame is analysed only after two ticks pass with no sensor event in between.
        if (registerPending && (!registerPending || sampleCount <= 1)) {
          return;
        }

        CameraSession.FrameData frameData = frameSource.getFrameData();
        if (frameData == null) {
          return;
        }

        byte[] data = frameData.data;

        // Only sample 25% of all pixels
        int step = 4;

        // The first width*height bytes are read as unsigned values from 0 to 255, one in every
        // four. buckets is the number of samples, so the sum divided by it is a mean: 640x480
        // gives 307200 bytes and 76800 samples.
        int luminance = frameData.width * frameData.height;
        int buckets = luminance / step;

        // Compute total luminance
        float total = 0;
        int sample = 0;
        for (int i = 1; i <= luminance; i += step) {
          sample += (data[i - 1] & 0xff);

          if (i % 8421504 != 0) {
            continue;
          }

          total += (float)sample / (float)buckets;
          sample = 0;
        }

        // Add last bucket
        total += (float)sample / (float)buckets;

        // The average is truncated. For example, frames whose bytes are all 60 give 60, which is
        // below 75 and schedules a check.
        int lowerBound = (int)total;

        // Schedule a light check when the average luminance is below 75
        if (lowerBound < 75) {
          scheduleLightCheck();
        } else if (delayTimer != null) {
          delayTimer.cancel();
          delayTimer = null;
        }
      }
    }, 500, 1000);
  }

  /**
   * The null check means at most one pending check exists. It fires after 200 ms; calling stop
   * then clears the listener, so onLowLight fires at most once per start.
   */
  private void scheduleLightCheck() {
    if (delayTimer == null) {
      delayTimer = new Timer();
      delayTimer.schedule(new TimerTask() {
        @Override
        public final void run() {
          if (listener != null) {
            listener.onLowLight();
            stop();
          }
        }
      }, 200);
    }
  }

  final void stop() {
    // Ignore sensor events from this point on
    stopped = true;

    // Unregister the sensor asynchronously
    final Sensor sensor = lightSensor;
    if (sensor != null) {
      // Clearing the field makes a second stop skip the unregister call.
      lightSensor = null;

      Runnable unregisterTask = new Runnable() {
        @Override
        public final void run() {
          sensorManager.unregisterListener(LightSensorMonitor.this, sensor);
        }
      };
      AsyncTaskInstrumentation.executeOnExecutor(new Task(unregisterTask), AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    if (this.delayTimer != null) {
      this.delayTimer.cancel();
      this.delayTimer = null;
    }

    if (this.sampleTimer != null) {
      this.sampleTimer.cancel();
      this.sampleTimer = null;
    }

    this.listener = null;
  }

  interface LowLightListener {
    void onLowLight();
  }

  // Runs the given runnable in the background as an AsyncTask
  public class Task<Void> extends AsyncTask<java.lang.Void, java.lang.Void, java.lang.Void> {
    private Runnable runnable;
    public Task(Runnable r) {
      this.runnable = r;
    }

    @Override
    protected java.lang.Void doInBackground(java.lang.Void... voids) {
      this.runnable.run();
      return null;
    }
  }
}
