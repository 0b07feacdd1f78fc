/*
 * Enum whose single constant carries the string key for the anonymous login entry.
 */
package com.valvatia.sip.repository;

public enum AnonymousLoginType {
    ANONYMOUS("Anonymous_Login");

    private final String key;

    AnonymousLoginType(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
