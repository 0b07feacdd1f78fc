package io.gallero.payformscanner.model;

/**
 * A token found on a detected payment form, built by the native engine.
 */
public class Token {
}
