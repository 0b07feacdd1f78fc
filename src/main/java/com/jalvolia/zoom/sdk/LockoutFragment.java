/*
 * Shows a lockout screen that counts down to a timestamp passed in the fragment arguments. The
 * icon, header and button texts depend on the session type and on afterZoom. newInstance packs the
 * arguments and onCreate unpacks them, exiting the activity if that fails. bindViews sets the
 * texts and starts a one-second CountDownTimer. When it finishes, the screen shows the ready
 * state, enables the button and posts an automatic back press after 30 seconds. onPause and both
 * actions clear that pending back press.
 */
package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class LockoutFragment extends BaseStepFragment {
  private Long lockoutEndTime;
  private CountDownTimer countDownTimer = null;
  private Handler handler;
  private ZoomSessionType sessionType;
  private boolean afterZoom;

  static LockoutFragment newInstance(ZoomSessionType sessionType, long lockedUntilTimestamp, boolean afterZoom) throws Exception {
    LockoutFragment fragment = new LockoutFragment();
    Bundle args = new Bundle();
    args.putLong("lockout_end_time", lockedUntilTimestamp);
    // The enum travels as its ordinal, so reordering ZoomSessionType constants changes how saved
    // arguments are read back.
    args.putInt("zoom_session_type", sessionType.ordinal());
    args.putBoolean("after_zoom", afterZoom);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    try {
      // Missing arguments throw a NullPointerException, which leads to exit below. A missing key
      // gives 0, which puts the end time in the past.
      this.lockoutEndTime = getArguments().getLong("lockout_end_time");
      this.sessionType = ZoomSessionType.values()[getArguments().getInt("zoom_session_type")];
      this.afterZoom = getArguments().getBoolean("after_zoom");
    } catch (Exception exc) {
      if (this.handler != null) {
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
      }

      ((BaseZoomActivity)this.getActivity()).exit(this.afterZoom);
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    // Don't show the action button until the countdown finishes
    actionButton.setEnabled(false);
    actionButton.setVisibility(View.INVISIBLE);

    // Always make the content view visible
    this.contentView.setAlpha(1.0f);

    return view;
  }

  @Override
  public final void onPause() {
    super.onPause();

    if (this.countDownTimer != null) {
      this.countDownTimer.cancel();
      this.countDownTimer = null;
    }

    if (this.handler != null) {
      this.handler.removeCallbacksAndMessages(null);
      this.handler = null;
    }
  }

  @Override
  protected final void bindViews() {
    setTitle(R.string.zoom_locked_try_again_in);

    // This is negative once the lockout has passed; a CountDownTimer started with a value of zero
    // or less calls onFinish at once.
    long timeRemaining = lockoutEndTime - System.currentTimeMillis();

    // afterZoom selects the failed-user icon. Only AUTHENTICATE after a zoom uses the auth-failed
    // header.
    switch (sessionType) {
      case ENROLL:
        if (this.afterZoom) {
          iconView.setText(R.string.zoom_sdk_icon_user_fail_fill);
          headerView.setText(R.string.zoom_locked_header);
          actionButton.setText(R.string.zoom_action_enroll);
        } else {
          iconView.setText(R.string.zoom_sdk_icon_close_circle_fill);
          headerView.setText(R.string.zoom_locked_header);
          actionButton.setText(R.string.zoom_action_enroll);
        }
        break;
      case VERIFY:
        if (this.afterZoom) {
          iconView.setText(R.string.zoom_sdk_icon_user_fail_fill);
          headerView.setText(R.string.zoom_locked_header);
          actionButton.setText(R.string.zoom_action_verify);
        } else {
          iconView.setText(R.string.zoom_sdk_icon_close_circle_fill);
          headerView.setText(R.string.zoom_locked_header);
          actionButton.setText(R.string.zoom_action_verify);
        }
        break;
      case AUTHENTICATE:
        if (this.afterZoom) {
          iconView.setText(R.string.zoom_sdk_icon_user_fail_fill);
          headerView.setText(R.string.zoom_locked_header_auth_failed);
          actionButton.setText(R.string.zoom_action_authenticate);
        } else {
          iconView.setText(R.string.zoom_sdk_icon_close_circle_fill);
          headerView.setText(R.string.zoom_locked_header);
          actionButton.setText(R.string.zoom_action_authenticate);
        }
        break;
    }

    setTimerText("");

    // The same object serves as the countdown and as the Runnable for the delayed back press.
    final class CountdownTimerTask extends CountDownTimer implements Runnable {
      private LockoutFragment fragment;
      CountdownTimerTask(LockoutFragment lockoutFragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.fragment = lockoutFragment;
      }

      @Override
      public final void onTick(long millisUntilFinished) {
        // Splits the remaining time into minutes and seconds: 125000 ms gives 125 s, which is 2
        // and 5.
        int totalSeconds = (int)(millisUntilFinished / 1000);
        String timerString = String.format("", totalSeconds / 60, totalSeconds % 60);

        // Update UI
        fragment.setTimerText(timerString);
      }

      @Override
      public final void onFinish() {
        // Go back automatically after 30 seconds
        fragment.handler = new Handler();
        fragment.handler.postDelayed(this, 30000);

        // Display the ready state for retrying
        fragment.iconView.setText(R.string.zoom_sdk_icon_check);
        fragment.headerView.setText(R.string.zoom_locked_header_ready);
        fragment.setTimerText("00:00");

        // Enable the action button
        fragment.actionButton.setEnabled(true);

        // Animate the fade in
        fragment.actionButton.setVisibility(View.VISIBLE);
        fragment.actionButton.setAlpha(0.0f);
        fragment.actionButton.animate().alpha(1.0f).setDuration(300);
      }

      @Override
      public final void run() {
        // getActivity is null after the fragment detaches, in which case nothing happens.
        Activity activity = (BaseZoomActivity)fragment.getActivity();
        if (activity != null) {
          activity.onBackPressed();
        }
      }
    }

    // start() returns the timer itself, and it is kept so that onPause can cancel it.
    countDownTimer = new CountdownTimerTask(this, timeRemaining).start();
  }

  @Override
  protected final void onPrimaryAction() {
    // Removes the pending automatic back press so it cannot fire after proceeding.
    if (this.handler != null) {
      this.handler.removeCallbacksAndMessages(null);
      this.handler = null;
    }

    if (this.getActivity() != null) {
      ((BaseZoomActivity)this.getActivity()).proceed(this.afterZoom);
    }
  }

  @Override
  protected final void onSecondaryAction() {
    if (this.handler != null) {
      this.handler.removeCallbacksAndMessages(null);
      this.handler = null;
    }

    ((BaseZoomActivity)this.getActivity()).exit(this.afterZoom);
  }
}
