/*
 * Scales the status frame found under rootView up by 10% over 1.5 s and shows the activity's
 * background overlay at 0.9 opacity.
 */
package com.jalvolia.zoom.sdk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

final class StatusPulseRunnable implements Runnable {

    private Activity activity;
    private StatusAnimationController outer;
    private View rootView;

    StatusPulseRunnable(StatusAnimationController _outer, View _rootView, Activity _activity) {
        this.outer = _outer;
        this.rootView = _rootView;
        this.activity = _activity;
    }

    @Override
    public final void run() {
        View frameRootView = rootView.findViewById(R.id.statusRoot);
        // Both axes run from 1 to 1.1 with no reverse, so the frame stays at 1.1 scale when the
        // set ends. Starting animators needs a Looper thread, such as the UI thread.
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(frameRootView, View.SCALE_X, 1f, 1.1f);
        ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(frameRootView, View.SCALE_Y, 1f, 1.1f);
        AnimatorSet growShrink = new AnimatorSet();
        growShrink.playTogether(scaleDown, scaleDown2);
        growShrink.setDuration(1500).start();
        // The overlay is looked up in the activity, not under rootView, and any running view
        // animation on it is cleared before its alpha and visibility are set.
        View backColor = activity.findViewById(R.id.backgroundColor);
        backColor.clearAnimation();
        backColor.setAlpha(0.9f);
        backColor.setVisibility(View.VISIBLE);
    }
}
