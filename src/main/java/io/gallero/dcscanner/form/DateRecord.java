/*
 * Holds one date string found on a scanned form, the kind of date it is, and its left and top
 * position. The constructor turns the integer kind code into a DateRecordType.
 */
package io.gallero.dcscanner.form;

public class DateRecord {
    public final String value;
    public final DateRecordType type;
    public double left = 0, top = 0;

    public DateRecord(String _value, int _type, double _left, double _top) {
        value = _value;
        type = dateTypeFromInt(_type);
        left = _left;
        top = _top;
    }

    /**
     * Codes 0, 1 and 2 map to since, until and diagnosed-on dates; any other code, such as -1 or
     * 3, becomes DateRecordUndefined rather than failing.
     */
    private DateRecordType dateTypeFromInt(int type) {
        switch (type) {
            case 0:
                return DateRecordType.DateRecordIncapableOfWorkSince;
            case 1:
                return DateRecordType.DateRecordIncapableOfWorkUntil;
            case 2:
                return DateRecordType.DateRecordDiagnosedOn;
            default:
                return DateRecordType.DateRecordUndefined;
        }

    }
}
