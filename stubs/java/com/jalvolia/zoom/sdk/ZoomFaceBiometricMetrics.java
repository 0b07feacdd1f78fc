package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Stand-in for the face SDK's face metrics (missing from the bundled SDK parts): the audit trail,
 * the face images of the session that the SDK sets and the app reads, parcelled so that the SDK's
 * results can carry it; the session's liveness (undetermined: the engine is missing), its motion
 * result and its encrypted tracking data.
 */
public final class ZoomFaceBiometricMetrics implements Parcelable {
    private ArrayList<Bitmap> auditTrail = new ArrayList<>();

    public ArrayList<Bitmap> getAuditTrail() {
        return auditTrail;
    }

    public void setAuditTrail(Context context, ArrayList<Bitmap> auditTrail) {
        this.auditTrail = auditTrail;
    }

    private MotionCalculationStatus motionResult;
    private String trackingData;

    public ZoomLivenessResult getLiveness() {
        return ZoomLivenessResult.LIVENESS_UNDETERMINED;
    }

    void setMotionResult(MotionCalculationStatus motionResult) {
        this.motionResult = motionResult;
    }

    void setTrackingData(Context context, String trackingData) {
        this.trackingData = trackingData;
    }

    public ZoomFaceBiometricMetrics() {
    }

    private ZoomFaceBiometricMetrics(Parcel source) {
        source.readTypedList(auditTrail, Bitmap.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(auditTrail);
    }

    public static final Creator<ZoomFaceBiometricMetrics> CREATOR = new Creator<ZoomFaceBiometricMetrics>() {
        @Override
        public ZoomFaceBiometricMetrics createFromParcel(Parcel source) {
            return new ZoomFaceBiometricMetrics(source);
        }

        @Override
        public ZoomFaceBiometricMetrics[] newArray(int size) {
            return new ZoomFaceBiometricMetrics[size];
        }
    };
}
