package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

/**
 * Stand-in for the face SDK's missing status animation controller (missing from the bundled SDK
 * parts): while the capture screen looks for a face, its status (the view statusRoot) pulses every
 * two seconds (StatusPulseRunnable).
 */
final class StatusAnimationController {
    private final Handler handler = new Handler();
    private final Runnable pulse;

    StatusAnimationController(View rootView, Activity activity) {
        final StatusPulseRunnable step = new StatusPulseRunnable(this, rootView, activity);
        pulse = new Runnable() {
            @Override
            public void run() {
                step.run();
                handler.postDelayed(this, 2000);
            }
        };
    }

    void start() {
        handler.post(pulse);
    }

    void stop() {
        handler.removeCallbacks(pulse);
    }
}
