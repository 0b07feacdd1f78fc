package com.jalvolia.zoom.sdk;

import android.os.Bundle;
import android.os.Handler;

/**
 * Stand-in for the face SDK's result screen (missing from the bundled SDK parts): success or
 * failure, shown for a moment when the customization asks for it; then, or when it is closed, it
 * runs the activity's result callback (through Code).
 */
public class ResultFragment extends BaseStepFragment {
    interface ResultCallback {
        void onComplete();
    }

    ResultCallback resultCallback;

    static ResultFragment newInstance(boolean success, ZoomSessionType sessionType, boolean show) {
        ResultFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putBoolean("success", success);
        args.putInt("zoom_session_type", sessionType.ordinal());
        args.putBoolean("show", show);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindViews() {
        boolean success = getArguments().getBoolean("success");
        iconView.setText(success ? R.string.zoom_sdk_icon_check : R.string.zoom_sdk_icon_close_circle_fill);
        headerView.setText(success ? R.string.zoom_result_success : R.string.zoom_result_failure);
        actionButton.setVisibility(android.view.View.INVISIBLE);
        if (!getArguments().getBoolean("show")) {
            contentView.setVisibility(android.view.View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resultCallback = ((BaseZoomActivity) getActivity()).resultCallback;
        new Handler().postDelayed(new Code(this), getArguments().getBoolean("show") ? 1500 : 0);
    }

    @Override
    protected void onSecondaryAction() {
        new Code(this).run();
    }
}
