package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.TextView;

import java.util.UUID;

/**
 * Stand-in for the face SDK's missing fingerprint screen (missing from the bundled SDK parts): it
 * listens to the device's fingerprint reader (FingerprintManager) and tells the activity's callback
 * (argument "zoomEnrollment": the enrolment's callback, else the authentication's) when reading
 * starts, fails or succeeds; a success hands on a new key for the enrolled finger.
 */
public class FingerprintFragment extends BaseStepFragment {
    interface FingerprintCallback {
        void onSucceeded(String template);

        void onFailed(boolean fallbackAllowed);

        default void onStarted() {
        }

        default void onRetry() {
        }
    }

    private CancellationSignal cancellation;

    static boolean isAvailable(Context context) {
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    private FingerprintCallback callback() {
        Activity activity = getActivity();
        return getArguments().getBoolean("zoomEnrollment")
                ? ((ZoomEnrollmentActivity) activity).fingerprintCallback
                : ((ZoomAuthenticationActivity) activity).fingerprintListener;
    }

    @Override
    protected void bindViews() {
        iconView.setText(R.string.zoom_sdk_icon_attention_fill);
        headerView.setText(R.string.zoom_fingerprint_header);
        actionButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView image = getActivity().findViewById(R.id.fingerprintImage);
        image.setVisibility(View.VISIBLE);
        cancellation = new CancellationSignal();
        final FingerprintCallback callback = callback();
        callback.onStarted();
        FingerprintManager manager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        manager.authenticate(null, cancellation, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                callback.onSucceeded(UUID.randomUUID().toString());
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onRetry();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence message) {
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    callback.onFailed(true);
                }
            }
        }, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    void stopListening() {
        if (cancellation != null) {
            cancellation.cancel();
            cancellation = null;
        }
    }

    void complete() {
        stopListening();
        TextView image = getActivity().findViewById(R.id.fingerprintImage);
        image.setText(R.string.zoom_sdk_icon_check);
    }
}
