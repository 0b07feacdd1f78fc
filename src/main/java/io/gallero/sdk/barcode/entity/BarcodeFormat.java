/*
 * Plain enum with no fields or methods, so each constant carries only its name and an ordinal()
 * that follows this declaration order; inserting a constant shifts the ordinals of all that
 * follow.
 */
package io.gallero.sdk.barcode.entity;

/**
 * The barcode formats the SDK's detectors tell apart: ZXing's formats plus ALL_FORMATS (no single
 * format chosen) and UNKNOWN (a result whose format the detector did not name).
 */
public enum BarcodeFormat {
    ALL_FORMATS,
    AZTEC,
    CODABAR,
    CODE_39,
    CODE_93,
    CODE_128,
    DATA_MATRIX,
    EAN_8,
    EAN_13,
    ITF,
    MAXICODE,
    PDF_417,
    QR_CODE,
    RSS_14,
    RSS_EXPANDED,
    UPC_A,
    UPC_E,
    UPC_EAN_EXTENSION,
    UNKNOWN
}
