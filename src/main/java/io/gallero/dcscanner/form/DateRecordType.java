/*
 * Kinds of date a DateRecord can carry; DateRecordUndefined covers any code DateRecord does not
 * match.
 */
package io.gallero.dcscanner.form;

public enum DateRecordType {
    DateRecordIncapableOfWorkSince, DateRecordIncapableOfWorkUntil, DateRecordDiagnosedOn, DateRecordUndefined
}
