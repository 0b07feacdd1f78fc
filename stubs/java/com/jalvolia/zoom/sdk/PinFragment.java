package com.jalvolia.zoom.sdk;

import android.view.View;
import android.widget.EditText;

/**
 * Stand-in for the face SDK's missing PIN screen of authentication (missing from the bundled SDK
 * parts): the user types the PIN of the enrolment; the activity's listener hears when entry starts
 * and whether the PIN matched.
 */
public class PinFragment extends BaseStepFragment {
    interface PinListener {
        void onPinResult(boolean succeeded);

        void onPinEntryStarted();
    }

    private EditText pinInput;

    @Override
    protected void bindViews() {
        iconView.setText(R.string.zoom_sdk_icon_attention_fill);
        headerView.setText(R.string.zoom_pin_header);
        actionButton.setText(R.string.zoom_action_authenticate);
        pinInput = contentView.findViewById(R.id.zoomStepInput);
        pinInput.setVisibility(View.VISIBLE);
        pinInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((ZoomAuthenticationActivity) getActivity()).pinListener.onPinEntryStarted();
                }
            }
        });
    }

    @Override
    protected void onPrimaryAction() {
        ZoomAuthenticationActivity activity = (ZoomAuthenticationActivity) getActivity();
        boolean matched;
        try {
            matched = activity.authManager.verifyPin(pinInput.getText().toString());
        } catch (AuthManager.AuthException e) {
            ErrorReporter.report(e);
            matched = false;
        }
        activity.pinListener.onPinResult(matched);
    }

    void cancelEntry() {
        if (pinInput != null) {
            pinInput.setText("");
            pinInput.clearFocus();
        }
    }
}
