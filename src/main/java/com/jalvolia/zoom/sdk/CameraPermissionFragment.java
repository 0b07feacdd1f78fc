/*
 * A permission step that asks the user to enable the camera before authentication, using the icon,
 * header, message and button views from BaseStepFragment. onCreate caches the host
 * ZoomAuthenticationActivity and its camera state once. That cached state picks both the button
 * label in bindViews and what the primary action does: open settings, or raise the system
 * permission request. The secondary action reports a denial to the activity.
 */
package com.jalvolia.zoom.sdk;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

public final class CameraPermissionFragment extends BaseStepFragment {
    private ZoomAuthenticationActivity activity;

    private int cameraPermissionState;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the host to be a ZoomAuthenticationActivity; any other host throws
        // ClassCastException.
        activity = (ZoomAuthenticationActivity) getActivity();
        // Read only once, so a camera state change after creation is not reflected in this
        // fragment's label or action.
        cameraPermissionState = activity.getCameraState();
    }

    @Override
    protected final void bindViews() {
        iconView.setText(R.string.zoom_sdk_icon_camera_fill);
        headerView.setText(R.string.zoom_camera_permission_header);

        setMessageResource(R.string.zoom_camera_permission_message_auth);

        if (cameraPermissionState == BaseZoomActivity.CameraState.SETTINGS_REQUIRED) {
            actionButton.setText(R.string.zoom_camera_permission_launch_settings);
        } else {
            actionButton.setText(R.string.zoom_camera_permission_enable_camera);
        }
    }

    @Override
    protected final void onPrimaryAction() {
        if (cameraPermissionState == BaseZoomActivity.CameraState.SETTINGS_REQUIRED) {
            // The denial is reported right after settings are opened, without waiting for the
            // user's choice there.
            activity.openSettings();
            activity.onCameraPermissionDenied();
        } else {
            // Requests only CAMERA, with request code 0, then sets the activity's pending flag
            // once the request has been issued.
            ActivityCompat.requestPermissions(activity, new String[] { "android.permission.CAMERA" }, 0);
            activity.permissionRequestPending = true;
        }
    }

    @Override
    protected final void onSecondaryAction() {
        ZoomAuthenticationActivity activity = (ZoomAuthenticationActivity) getActivity();
        activity.onCameraPermissionDenied();
    }
}
