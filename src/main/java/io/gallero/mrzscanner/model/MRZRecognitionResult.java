/*
 * Holds the outcome of one MRZ recognition: a success flag, the recognized fields, check-digit
 * counts, the document type and the recognized text lines, made Parcelable so it can pass between
 * Android components. The main constructor takes a field list and fills the deprecated string
 * fields by looking each name up with fieldByName; the deprecated constructor takes the strings
 * directly and leaves the field list empty. The named accessors all delegate to fieldByName.
 * writeToParcel and the Parcel constructor must handle the same values in the same order, and
 * MRZRecognitionResultCreator relies on that.
 */
package io.gallero.mrzscanner.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class MRZRecognitionResult implements Parcelable {
    /**
     * Android uses this creator to rebuild results from a Parcel; it calls the protected Parcel
     * constructor.
     */
    public static final Creator<MRZRecognitionResult> CREATOR = new MRZRecognitionResultCreator();
    public final boolean recognitionSuccessful;
    /**
     * Stored as given, not copied, so later changes to the caller's list show through fieldByName,
     * while the deprecated string fields stay as they were at construction.
     */
    public final List<MRZField> fields;
    /**
     * The deprecated strings mirror values from fields; with the list constructor, a name missing
     * from the list yields an empty string, not null.
     */
    @Deprecated
    public final String documentCode;
    @Deprecated
    public final String firstName;
    @Deprecated
    public final String lastName;
    @Deprecated
    public final String issuingStateOrOrganization;
    @Deprecated
    public final String departmentOfIssuance;
    @Deprecated
    public final String nationality;
    @Deprecated
    public final String dateOfBirth;
    @Deprecated
    public final String gender;
    @Deprecated
    public final String dateOfExpiry;
    @Deprecated
    public final String personalNumber;
    @Deprecated
    public final String optional1;
    @Deprecated
    public final String optional2;
    @Deprecated
    public final String discreetIssuingStateOrOrganization;
    public final int validCheckDigitsCount;
    public final int checkDigitsCount;
    public final MRZDocType travelDocType;
    public final List<MRZTextRecognitionResult> recognizedMRZLines;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The lookups must come after this.fields is assigned, since each ...Field() call reads it; a
     * null list throws NullPointerException at the first lookup.
     */
    public MRZRecognitionResult(List<MRZField> fields, int _validCheckDigitsCount,
                                int _checkDigitsCount, int _travelDocType, boolean _recognitionSuccessful,
                                List<MRZTextRecognitionResult> _recognizedMRZLines) {
        this.fields = fields;
        this.documentCode = documentCodeField().value;
        this.firstName = firstNameField().value;
        this.lastName = lastNameField().value;
        this.issuingStateOrOrganization = issuingStateOrOrganizationField().value;
        this.departmentOfIssuance = departmentOfIssuanceField().value;
        this.nationality = nationalityField().value;
        this.dateOfBirth = dateOfBirthField().value;
        this.gender = genderField().value;
        this.dateOfExpiry = dateOfExpiryField().value;
        this.personalNumber = personalNumberField().value;
        this.optional1 = optional1Field().value;
        this.optional2 = optional2Field().value;
        this.discreetIssuingStateOrOrganization = discreetIssuingStateOrOrganizationField().value;
        this.validCheckDigitsCount = _validCheckDigitsCount;
        this.checkDigitsCount = _checkDigitsCount;
        // The type arrives as an integer and is converted once here; e.g. 3 becomes IDCard and 7
        // becomes Undefined.
        this.travelDocType = docTypeFromInt(_travelDocType);
        this.recognitionSuccessful = _recognitionSuccessful;
        this.recognizedMRZLines = _recognizedMRZLines;
    }

    /**
     * Linear scan that returns the first field with the given name, so if a name appears twice the
     * earlier entry wins; the main constructor runs thirteen such scans.
     */
    public MRZField fieldByName(MRZFieldName name) {
        for (final ListIterator<MRZField> it = fields.listIterator(); it.hasNext(); ) {
            final MRZField f = it.next();
            if (f.name == name) {
                return f;
            }
        }
        // On a miss, a fresh placeholder with an empty value and zero confidence is returned
        // instead of null, so callers can read .value without a null check; the placeholder is not
        // added to the list.
        return new MRZField(name);
    }

    /**
     * Each named accessor below is a shortcut for fieldByName with one MRZFieldName and returns
     * the same placeholder on a miss.
     */
    public MRZField documentCodeField() {
        return fieldByName(MRZFieldName.DocumentCode);
    }

    public MRZField issuingStateOrOrganizationField() {
        return fieldByName(MRZFieldName.IssuingStateOrOrganization);
    }

    public MRZField departmentOfIssuanceField() {
        return fieldByName(MRZFieldName.DepartmentOfIssuance);
    }

    public MRZField nationalityField() {
        return fieldByName(MRZFieldName.Nationality);
    }

    public MRZField dateOfBirthField() {
        return fieldByName(MRZFieldName.DateOfBirth);
    }

    public MRZField genderField() {
        return fieldByName(MRZFieldName.Gender);
    }

    public MRZField dateOfExpiryField() {
        return fieldByName(MRZFieldName.DateOfExpiry);
    }

    public MRZField personalNumberField() {
        return fieldByName(MRZFieldName.PersonalNumber);
    }

    public MRZField optional1Field() {
        return fieldByName(MRZFieldName.Optional1);
    }

    public MRZField optional2Field() {
        return fieldByName(MRZFieldName.Optional2);
    }

    public MRZField travelDocTypeField() {
        return fieldByName(MRZFieldName.TravelDocType);
    }

    public MRZField lastNameField() {
        return fieldByName(MRZFieldName.LastName);
    }

    public MRZField firstNameField() {
        return fieldByName(MRZFieldName.FirstName);
    }

    public MRZField discreetIssuingStateOrOrganizationField() {
        return fieldByName(MRZFieldName.DiscreetIssuingStateOrOrganization);
    }

    /**
     * Codes 0 to 3 match the MRZDocType order; any other value gives Undefined.
     */
    protected MRZDocType docTypeFromInt(int t) {
        switch (t) {
            case 0:
                return MRZDocType.Passport;
            case 1:
                return MRZDocType.TravelDocument;
            case 2:
                return MRZDocType.Visa;
            case 3:
                return MRZDocType.IDCard;
            default:
                return MRZDocType.Undefined;
        }
    }

    /**
     * Order on the wire: success byte, fields, the thirteen deprecated strings, two counts, the
     * text lines, then the doc type name. The Parcel constructor reads in exactly this order, so
     * both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (recognitionSuccessful ? 1 : 0));
        dest.writeTypedList(fields);
        dest.writeString(documentCode);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(issuingStateOrOrganization);
        dest.writeString(departmentOfIssuance);
        dest.writeString(nationality);
        dest.writeString(dateOfBirth);
        dest.writeString(gender);
        dest.writeString(dateOfExpiry);
        dest.writeString(personalNumber);
        dest.writeString(optional1);
        dest.writeString(optional2);
        dest.writeString(discreetIssuingStateOrOrganization);
        dest.writeInt(validCheckDigitsCount);
        dest.writeInt(checkDigitsCount);
        dest.writeTypedList(recognizedMRZLines);
        // The doc type goes last as its enum name, so it survives a reordering of MRZDocType but
        // not a renamed constant.
        dest.writeString(travelDocType.name());
    }

    /**
     * Takes the strings directly and leaves fields empty, so every ...Field() accessor on such a
     * result returns a placeholder with an empty value, even when the matching string is set.
     */
    @Deprecated
    public MRZRecognitionResult(String _documentCode, String _firstName, String _lastName,
                                String _issuingStateOrOrganization, String _departmentOfIssuance, String _nationality, String _dateOfBirth,
                                String _gender, String _dateOfExpiry, String _personalNumber, String _optional1, String _optional2,
                                String _discreetIssuingStateOrOrganization, int _validCheckDigitsCount, int _checkDigitsCount,
                                int _travelDocType, boolean _recognitionSuccessful, List<MRZTextRecognitionResult> _recognizedMRZLines) {
        this.fields = new ArrayList<MRZField>();
        this.documentCode = _documentCode;
        this.firstName = _firstName;
        this.lastName = _lastName;
        this.issuingStateOrOrganization = _issuingStateOrOrganization;
        this.departmentOfIssuance = _departmentOfIssuance;
        this.nationality = _nationality;
        this.dateOfBirth = _dateOfBirth;
        this.gender = _gender;
        this.dateOfExpiry = _dateOfExpiry;
        this.personalNumber = _personalNumber;
        this.optional1 = _optional1;
        this.optional2 = _optional2;
        this.discreetIssuingStateOrOrganization = _discreetIssuingStateOrOrganization;
        this.validCheckDigitsCount = _validCheckDigitsCount;
        this.checkDigitsCount = _checkDigitsCount;
        this.travelDocType = docTypeFromInt(_travelDocType);
        this.recognitionSuccessful = _recognitionSuccessful;
        this.recognizedMRZLines = _recognizedMRZLines;
    }

    /**
     * Reads each value in writeToParcel's order; the deprecated strings are read as stored rather
     * than rebuilt from fields.
     */
    protected MRZRecognitionResult(Parcel in) {
        recognitionSuccessful = in.readByte() != 0;
        // createTypedArrayList builds a new ArrayList and fills each element through
        // MRZField.CREATOR.
        fields = in.createTypedArrayList(MRZField.CREATOR);
        documentCode = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        issuingStateOrOrganization = in.readString();
        departmentOfIssuance = in.readString();
        nationality = in.readString();
        dateOfBirth = in.readString();
        gender = in.readString();
        dateOfExpiry = in.readString();
        personalNumber = in.readString();
        optional1 = in.readString();
        optional2 = in.readString();
        discreetIssuingStateOrOrganization = in.readString();
        validCheckDigitsCount = in.readInt();
        checkDigitsCount = in.readInt();
        recognizedMRZLines = in.createTypedArrayList(MRZTextRecognitionResult.CREATOR);

        // valueOf throws IllegalArgumentException if the stored name matches no MRZDocType
        // constant.
        travelDocType = MRZDocType.valueOf(in.readString());
    }
}
