/*
 * Travel document kinds; MRZRecognitionResult maps codes 0 to 3 here and any other code to
 * Undefined.
 */
package io.gallero.mrzscanner.model;

public enum MRZDocType {
    Passport, TravelDocument, Visa, IDCard, Undefined
}
