package io.gallero.payformscanner.model;

/**
 * A field of a recognized payment form, built by the native engine.
 */
public class RecognizedField {
}
