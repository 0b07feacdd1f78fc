package com.jalvolia.zoom.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Stand-in for the face SDK's authentication result (missing from the bundled SDK parts): its
 * status and the session's face metrics, which the app reads, and what the SDK's screen records
 * (the authenticators' states and metrics, the user's counts, the lockout end);
 * parcelled so that the SDK's activity can return it in its result intent.
 */
public final class ZoomAuthenticationResult implements Parcelable {
    private ZoomAuthenticationStatus status;
    private ZoomFaceBiometricMetrics faceMetrics;

    public ZoomAuthenticationStatus getStatus() {
        return status;
    }

    public void setStatus(ZoomAuthenticationStatus status) {
        this.status = status;
    }

    public ZoomFaceBiometricMetrics getFaceMetrics() {
        return faceMetrics;
    }

    public void setFaceBiometricMetrics(ZoomFaceBiometricMetrics faceMetrics) {
        this.faceMetrics = faceMetrics;
    }

    private ZoomAuthenticatorState zoomState;
    private ZoomAuthenticatorState fingerprintState;
    private ZoomAuthenticatorState pinState;
    private ZoomFingerprintMetrics fingerprintMetrics;
    private ZoomPinMetrics pinMetrics;
    private String encryptedData;
    private String authenticationData;
    private int sessionCount;
    private int successCount;
    private int failureCount;
    private int consecutiveFailureCount;
    private int frameCount;
    private Date lockoutEndDate;

    void setZoomAuthenticatorState(ZoomAuthenticatorState state) {
        zoomState = state;
    }

    void setFingerprintAuthenticatorState(ZoomAuthenticatorState state) {
        fingerprintState = state;
    }

    void setPinAuthenticatorState(ZoomAuthenticatorState state) {
        pinState = state;
    }

    void setFingerprintMetrics(ZoomFingerprintMetrics metrics) {
        fingerprintMetrics = metrics;
    }

    void setPinMetrics(ZoomPinMetrics metrics) {
        pinMetrics = metrics;
    }

    void setEncryptedData(String data) {
        encryptedData = data;
    }

    void setAuthenticationData(String data) {
        authenticationData = data;
    }

    void setSessionCount(int count) {
        sessionCount = count;
    }

    void setSuccessCount(int count) {
        successCount = count;
    }

    void setFailureCount(int count) {
        failureCount = count;
    }

    void setConsecutiveFailureCount(int count) {
        consecutiveFailureCount = count;
    }

    void setFrameCount(int count) {
        frameCount = count;
    }

    void setLockoutEndDate(Date date) {
        lockoutEndDate = date;
    }

    public ZoomAuthenticationResult() {
    }

    private ZoomAuthenticationResult(Parcel in) {
        String name = in.readString();
        status = name == null ? null : ZoomAuthenticationStatus.valueOf(name);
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

    public static final Creator<ZoomAuthenticationResult> CREATOR = new Creator<ZoomAuthenticationResult>() {
        @Override
        public ZoomAuthenticationResult createFromParcel(Parcel in) {
            return new ZoomAuthenticationResult(in);
        }

        @Override
        public ZoomAuthenticationResult[] newArray(int size) {
            return new ZoomAuthenticationResult[size];
        }
    };
}
