/*
 * One recognized MRZ text line with its confidence value, made Parcelable so that
 * MRZRecognitionResult can write a list of them with writeTypedList.
 */
package io.gallero.mrzscanner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MRZTextRecognitionResult implements Parcelable {
    public static final Creator<MRZTextRecognitionResult> CREATOR = new MRZTextRecognitionResultCreator();
    public final String recognizedString;
    public final double confidenceValue;

    @Override
    public int describeContents() {
        return 0;
    }

    public MRZTextRecognitionResult(String _recognizedString, double _confidenceValue) {
        recognizedString = _recognizedString;
        confidenceValue = _confidenceValue;
    }

    /**
     * Writes the string, then the double; the Parcel constructor reads them back in the same
     * order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recognizedString);
        dest.writeDouble(confidenceValue);
    }

    protected MRZTextRecognitionResult(Parcel in) {
        recognizedString = in.readString();
        confidenceValue = in.readDouble();
    }
}
