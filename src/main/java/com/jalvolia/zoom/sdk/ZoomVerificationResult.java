/*
 * Parcelable value holding a verification's status, its face metrics and the number of sessions
 * performed, sent back to the caller inside the finishing Intent. writeToParcel writes status,
 * metrics and count, and the private Parcel constructor reads them back in that same order, which
 * must stay matched. The status travels by constant name and is restored with valueOf. The count
 * stays 0 until the package-private setter is called.
 */
package com.jalvolia.zoom.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ZoomVerificationResult implements Parcelable {
    private ZoomVerificationStatus status;
    private ZoomFaceBiometricMetrics faceMetrics;

    private int countOfZoomSessionsPerformed;

    public static final Creator<ZoomVerificationResult> CREATOR = new Creator<ZoomVerificationResult>() {
        @Override
        public ZoomVerificationResult createFromParcel(Parcel source) {
            return new ZoomVerificationResult(source);
        }

        @Override
        public ZoomVerificationResult[] newArray(int size) {
            return new ZoomVerificationResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status.name());
        dest.writeParcelable(faceMetrics, 0);
        dest.writeInt(countOfZoomSessionsPerformed);
    }

    /**
     * Returns the stored count boxed as an Integer.
     */
    public Integer getCountOfZoomSessionsPerformed() {
        return this.countOfZoomSessionsPerformed;
    }

    public ZoomFaceBiometricMetrics getFaceMetrics() {
        return this.faceMetrics;
    }

    public ZoomVerificationStatus getStatus() {
        return this.status;
    }

    private ZoomVerificationResult(Parcel source) {
        this.status = ZoomVerificationStatus.valueOf(source.readString());
        this.faceMetrics = source.readParcelable(ZoomFaceBiometricMetrics.class.getClassLoader());
        this.countOfZoomSessionsPerformed = source.readInt();
    }

    ZoomVerificationResult(ZoomVerificationStatus status, ZoomFaceBiometricMetrics faceMetrics) {
        this.status = status;
        this.faceMetrics = faceMetrics;
    }

    /**
     * Unboxes the argument, so passing null throws a NullPointerException.
     */
    final void setCountOfZoomSessionsPerformed(Integer countOfZoomSessionsPerformed) {
        this.countOfZoomSessionsPerformed = countOfZoomSessionsPerformed.intValue();
    }
}
