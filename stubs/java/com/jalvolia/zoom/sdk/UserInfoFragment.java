package com.jalvolia.zoom.sdk;

import java.text.DateFormat;
import java.util.Date;

/**
 * Stand-in for the face SDK's missing notice after a failed authentication (missing from the
 * bundled SDK parts): when the last failure was (argument "failTime"); its button starts the
 * authentication again.
 */
public class UserInfoFragment extends BaseStepFragment {

    @Override
    protected void bindViews() {
        iconView.setText(R.string.zoom_sdk_icon_user_fail_fill);
        headerView.setText(R.string.zoom_locked_header_auth_failed);
        setTitle(R.string.zoom_last_failure);
        setTimerText(DateFormat.getDateTimeInstance().format(new Date(getArguments().getLong("failTime"))));
        actionButton.setText(R.string.zoom_action_authenticate);
    }

    @Override
    protected void onPrimaryAction() {
        ((BaseZoomActivity) getActivity()).onCameraPermissionGranted();
    }
}
