/*
 * Enum giving the two lowercase field names, identifier and value, used for key-value pairs.
 */
package com.valvatia.sip.repository;

public enum KeyValueField {
    Identifier("identifier"),
    Value("value");

    private final String key;

    KeyValueField(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
