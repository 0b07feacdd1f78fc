package com.jalvolia.zoom.sdk;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * Stand-in for the face SDK's missing pre-enrolment screen (missing from the bundled SDK parts):
 * says what comes and asks for the camera when it is not granted; once the camera may be used, its
 * button goes on to the face step.
 */
public class PreEnrollFragment extends BaseStepFragment {
    private int cameraState;

    static PreEnrollFragment newInstance(int cameraState, ZoomSessionType sessionType) {
        PreEnrollFragment fragment = new PreEnrollFragment();
        Bundle args = new Bundle();
        args.putInt("camera_state", cameraState);
        args.putInt("zoom_session_type", sessionType.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindViews() {
        cameraState = getArguments().getInt("camera_state");
        boolean verify = getArguments().getInt("zoom_session_type") == ZoomSessionType.VERIFY.ordinal();
        iconView.setText(R.string.zoom_sdk_icon_camera_fill);
        headerView.setText(verify ? R.string.zoom_action_verify : R.string.zoom_action_enroll);
        setMessageResource(R.string.zoom_pre_enroll_message);
        if (cameraState == BaseZoomActivity.CameraState.SETTINGS_REQUIRED) {
            actionButton.setText(R.string.zoom_camera_permission_launch_settings);
        } else if (cameraState == BaseZoomActivity.CameraState.GRANTED) {
            actionButton.setText(R.string.zoom_action_continue);
        } else {
            actionButton.setText(R.string.zoom_camera_permission_enable_camera);
        }
    }

    @Override
    protected void onPrimaryAction() {
        BaseZoomActivity activity = (BaseZoomActivity) getActivity();
        if (cameraState == BaseZoomActivity.CameraState.GRANTED) {
            activity.onZoomReturn();
        } else if (cameraState == BaseZoomActivity.CameraState.SETTINGS_REQUIRED) {
            activity.openSettings();
            activity.onCameraPermissionDenied();
        } else {
            activity.permissionRequestPending = true;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    /** The camera was granted at the prompt: on to the face step. */
    void onCameraPermissionGranted() {
        cameraState = BaseZoomActivity.CameraState.GRANTED;
        ((BaseZoomActivity) getActivity()).onZoomReturn();
    }
}
