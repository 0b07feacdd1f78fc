package com.jalvolia.zoom.sdk;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the face SDK's authentication result (missing from the bundled SDK parts): its
 * status and the session's face metrics, which the app reads;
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

    public void setFaceMetrics(ZoomFaceBiometricMetrics faceMetrics) {
        this.faceMetrics = faceMetrics;
    }

    public ZoomAuthenticationResult() {
    }

    private ZoomAuthenticationResult(Parcel in) {
        String name = in.readString();
        status = name == null ? null : ZoomAuthenticationStatus.valueOf(name);
        if (in.readInt() == 1) {
            faceMetrics = new ZoomFaceBiometricMetrics();
            faceMetrics.setAuditTrail(null, in.createTypedArrayList(Bitmap.CREATOR));
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(status == null ? null : status.name());
        out.writeInt(faceMetrics == null ? 0 : 1);
        if (faceMetrics != null) {
            out.writeTypedList(faceMetrics.getAuditTrail());
        }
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
