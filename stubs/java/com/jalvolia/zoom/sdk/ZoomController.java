package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the face SDK's missing capture screen (missing from the bundled SDK parts; the SDK
 * ran its native face and liveness engine here). No face engine runs: the screen takes the frames
 * of the activity's camera session, in which no face is ever found, and it ends through the
 * activity's own hooks, on timeout after the SDK's active timeout (ZoomSDK.activeTimeoutInSeconds)
 * or, when the user backs out, as cancelled (the activity's back press). While it looks, its status
 * pulses (StatusAnimationController) and it warns when the light is too low (LightSensorMonitor).
 */
public class ZoomController extends Fragment implements LightSensorMonitor.LowLightListener {
    private final Handler timer = new Handler();
    private TextView statusView;
    private LightSensorMonitor lightMonitor;
    private StatusAnimationController statusAnimation;
    private boolean running;

    static ZoomController newInstance(ZoomSessionType sessionType, String reason) {
        ZoomController controller = new ZoomController();
        Bundle args = new Bundle();
        args.putInt("zoom_session_type", sessionType.ordinal());
        args.putString("reason", reason);
        controller.setArguments(args);
        return controller;
    }

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            BaseZoomActivity activity = (BaseZoomActivity) getActivity();
            if (running && activity != null) {
                stopSession();
                activity.onZoomTimedOut();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zoom_capture, container, false);
        statusView = view.findViewById(R.id.zoomStatus);
        String reason = getArguments() == null ? null : getArguments().getString("reason");
        if (reason != null) {
            ((TextView) view.findViewById(R.id.zoomReason)).setText(reason);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        final BaseZoomActivity activity = (BaseZoomActivity) getActivity();
        if (running || activity.cameraSession == null) {
            return;
        }
        running = true;
        activity.cameraSession.addFrameListener(new BaseFrameListener() {
            @Override
            public void onFrame(CameraSession.FrameData frameData, FaceStatus status) {
                if (running && status == FaceStatus.FACE_NOT_FOUND) {
                    statusView.setText(R.string.zoom_capture_no_face);
                }
            }
        });
        activity.onReadyForZoom();
        lightMonitor = new LightSensorMonitor(activity);
        lightMonitor.start(this, activity.cameraSession);
        statusAnimation = new StatusAnimationController(getView(), activity);
        statusAnimation.start();
        timer.postDelayed(timeout, ZoomSDK.activeTimeoutInSeconds * 1000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseZoomActivity activity = (BaseZoomActivity) getActivity();
        if (running && !activity.isFinishing()) {
            stopSession();
            activity.onContextSwitch();
        }
    }

    @Override
    public void onLowLight() {
        timer.post(new Runnable() {
            @Override
            public void run() {
                if (running) {
                    statusView.setText(R.string.zoom_capture_low_light);
                }
            }
        });
    }

    void stopSession() {
        running = false;
        timer.removeCallbacks(timeout);
        if (lightMonitor != null) {
            lightMonitor.stop();
            lightMonitor = null;
        }
        if (statusAnimation != null) {
            statusAnimation.stop();
            statusAnimation = null;
        }
    }

    void cancel() {
        stopSession();
    }

    void onContextSwitch() {
        stopSession();
    }

    void release() {
        stopSession();
    }

    void showCompleted() {
        stopSession();
        if (statusView != null) {
            statusView.setText(R.string.zoom_capture_complete);
        }
    }

    void showNextStep() {
        stopSession();
    }
}
