package com.jalvolia.zoom.sdk;

import android.view.View;
import android.widget.EditText;

/**
 * Stand-in for the face SDK's missing PIN screen of enrolment (missing from the bundled SDK parts):
 * the user chooses a PIN of at least four digits, handed to the activity's callback.
 */
public class PinFragment2 extends BaseStepFragment {
    interface PinCallback {
        void onPinEntered(String pin);
    }

    private EditText pinInput;

    @Override
    protected void bindViews() {
        iconView.setText(R.string.zoom_sdk_icon_attention_fill);
        headerView.setText(R.string.zoom_pin_choose_header);
        actionButton.setText(R.string.zoom_action_enroll);
        pinInput = contentView.findViewById(R.id.zoomStepInput);
        pinInput.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPrimaryAction() {
        String pin = pinInput.getText().toString();
        if (pin.matches("[0-9]{4,}")) {
            ((ZoomEnrollmentActivity) getActivity()).pinCallback.onPinEntered(pin);
        } else {
            pinInput.setError(getString(R.string.zoom_pin_too_short));
        }
    }

    void complete() {
        actionButton.setEnabled(false);
        iconView.setText(R.string.zoom_sdk_icon_check);
    }
}
