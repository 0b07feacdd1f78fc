package com.jalvolia.zoom.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the face SDK's enrolment result (missing from the bundled SDK parts): its
 * status and the session's face metrics, which the app reads, and what the SDK's screen records
 * (the authenticators' states, the attempts);
 * parcelled so that the SDK's activity can return it in its result intent.
 */
public final class ZoomEnrollmentResult implements Parcelable {
    private ZoomEnrollmentStatus status;
    private ZoomFaceBiometricMetrics faceMetrics;

    public ZoomEnrollmentStatus getStatus() {
        return status;
    }

    public void setStatus(ZoomEnrollmentStatus status) {
        this.status = status;
    }

    public ZoomFaceBiometricMetrics getFaceMetrics() {
        return faceMetrics;
    }

    public void setMetrics(ZoomFaceBiometricMetrics faceMetrics) {
        this.faceMetrics = faceMetrics;
    }

    private ZoomAuthenticatorState zoomState;
    private ZoomAuthenticatorState fingerprintState;
    private ZoomAuthenticatorState pinState;
    private int attemptCount;

    void setZoomState(ZoomAuthenticatorState zoomState) {
        this.zoomState = zoomState;
    }

    void setFingerprintState(ZoomAuthenticatorState fingerprintState) {
        this.fingerprintState = fingerprintState;
    }

    void setPinState(ZoomAuthenticatorState pinState) {
        this.pinState = pinState;
    }

    void setAttemptCount(int attemptCount) {
        this.attemptCount = attemptCount;
    }

    public ZoomEnrollmentResult() {
    }

    private ZoomEnrollmentResult(Parcel in) {
        String name = in.readString();
        status = name == null ? null : ZoomEnrollmentStatus.valueOf(name);
        faceMetrics = in.readParcelable(ZoomFaceBiometricMetrics.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(status == null ? null : status.name());
        out.writeParcelable(faceMetrics, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ZoomEnrollmentResult> CREATOR = new Creator<ZoomEnrollmentResult>() {
        @Override
        public ZoomEnrollmentResult createFromParcel(Parcel in) {
            return new ZoomEnrollmentResult(in);
        }

        @Override
        public ZoomEnrollmentResult[] newArray(int size) {
            return new ZoomEnrollmentResult[size];
        }
    };
}
