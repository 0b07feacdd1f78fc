/*
 * Used by MRZRecognitionResult's Parcel constructor to rebuild each MRZTextRecognitionResult in
 * its recognized-lines list, and to allocate typed arrays.
 */
package io.gallero.mrzscanner.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MRZTextRecognitionResultCreator implements Parcelable.Creator<MRZTextRecognitionResult> {

    @Override
    public MRZTextRecognitionResult createFromParcel(Parcel parcel) {
        return new MRZTextRecognitionResult(parcel);
    }

    @Override
    public MRZTextRecognitionResult[] newArray(int size) {
        return new MRZTextRecognitionResult[size];
    }

}
