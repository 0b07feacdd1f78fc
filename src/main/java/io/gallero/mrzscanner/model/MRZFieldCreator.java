/*
 * Rebuilds MRZField objects from a Parcel through the protected constructor, and allocates typed
 * arrays for Android's Parcelable machinery.
 */
package io.gallero.mrzscanner.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MRZFieldCreator implements Parcelable.Creator<MRZField> {

    @Override
    public MRZField createFromParcel(Parcel parcel) {
        return new MRZField(parcel);
    }

    @Override
    public MRZField[] newArray(int size) {
        return new MRZField[size];
    }
}
