/*
 * One recognized MRZ field: its name, text value and average recognition confidence, made
 * Parcelable so it can pass between Android components. Instances are built either from an integer
 * name code, which fieldNameFromInt converts, or back from a Parcel through MRZFieldCreator, which
 * calls the protected Parcel constructor.
 */
package io.gallero.mrzscanner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MRZField implements Parcelable {
    public final MRZFieldName name;
    public final String value;
    public final double averageRecognitionConfidence;
    /**
     * Android looks up this static field when rebuilding MRZField objects from a Parcel, as in
     * MRZRecognitionResult's createTypedArrayList call.
     */
    public static final Creator<MRZField> CREATOR = new MRZFieldCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a placeholder with an empty value and zero confidence;
     * MRZRecognitionResult.fieldByName returns one when a name is not in its list.
     */
    public MRZField(MRZFieldName _name) {
        name = _name;
        value = "";
        averageRecognitionConfidence = 0.0;
    }

    /**
     * Codes 1 to 14 follow the MRZFieldName declaration order, so code n matches ordinal n; 0 and
     * any other code give Unknown.
     */
    protected MRZFieldName fieldNameFromInt(int nameInt) {
        switch (nameInt) {
            case 1:
                return MRZFieldName.DocumentCode;
            case 2:
                return MRZFieldName.IssuingStateOrOrganization;
            case 3:
                return MRZFieldName.DepartmentOfIssuance;
            case 4:
                return MRZFieldName.FirstName;
            case 5:
                return MRZFieldName.LastName;
            case 6:
                return MRZFieldName.Nationality;
            case 7:
                return MRZFieldName.DateOfBirth;
            case 8:
                return MRZFieldName.Gender;
            case 9:
                return MRZFieldName.DateOfExpiry;
            case 10:
                return MRZFieldName.PersonalNumber;
            case 11:
                return MRZFieldName.TravelDocType;
            case 12:
                return MRZFieldName.Optional1;
            case 13:
                return MRZFieldName.Optional2;
            case 14:
                return MRZFieldName.DiscreetIssuingStateOrOrganization;
            case 0:
            default:
                return MRZFieldName.Unknown;
        }
    }

    /**
     * Writes the value, then the confidence, then the enum name as text; the Parcel constructor
     * must read in the same order. Storing the name rather than the ordinal survives a reordering
     * of MRZFieldName, but not a renamed constant.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeDouble(averageRecognitionConfidence);
        dest.writeString(name.name());
    }

    public MRZField(int _name, String _value, double _averageRecognitionConfidence) {
        name = fieldNameFromInt(_name);
        value = _value;
        averageRecognitionConfidence = _averageRecognitionConfidence;
    }

    /**
     * Reads back in writeToParcel's order; MRZFieldName.valueOf throws IllegalArgumentException if
     * the stored name matches no constant.
     */
    protected MRZField(Parcel in) {
        value = in.readString();
        averageRecognitionConfidence = in.readDouble();
        name = MRZFieldName.valueOf(in.readString());
    }
}
