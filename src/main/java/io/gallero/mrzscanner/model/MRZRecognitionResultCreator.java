/*
 * Rebuilds MRZRecognitionResult objects from a Parcel through the protected Parcel constructor,
 * and allocates typed arrays of a requested size.
 */
package io.gallero.mrzscanner.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MRZRecognitionResultCreator implements Parcelable.Creator<MRZRecognitionResult> {

    @Override
    public MRZRecognitionResult createFromParcel(Parcel parcel) {
        return new MRZRecognitionResult(parcel);
    }

    @Override
    public MRZRecognitionResult[] newArray(int size) {
        return new MRZRecognitionResult[size];
    }

}
