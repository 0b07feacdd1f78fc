package com.jalvolia.zoom.sdk;

import android.os.Bundle;

/**
 * Stand-in for the face SDK's missing error screen (missing from the bundled SDK parts): a title,
 * a message and an icon; its button, like a back press, ends the session with the status the
 * activity kept for the error. The screen is opaque whether laid over the activity's screens or
 * put in their place (overlay), so the flag changes nothing here.
 */
public class ErrorFragment extends BaseStepFragment {

    static ErrorFragment newInstance(int title, int message, int icon, boolean overlay) {
        ErrorFragment fragment = new ErrorFragment();
        Bundle args = new Bundle();
        args.putInt("title", title);
        args.putInt("message", message);
        args.putInt("icon", icon);
        args.putBoolean("overlay", overlay);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindViews() {
        iconView.setText(getArguments().getInt("icon"));
        headerView.setText(getArguments().getInt("title"));
        setMessageResource(getArguments().getInt("message"));
        actionButton.setText(R.string.zoom_action_ok);
    }

    @Override
    protected void onPrimaryAction() {
        ((BaseZoomActivity) getActivity()).retryLastStatus();
    }
}
