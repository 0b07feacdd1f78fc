/*
 * Enum of rejection reasons, each holding the lowercase or camel-case string key returned by
 * getKey, such as unsupportedDoc.
 */
package com.valvatia.sip.repository;

public enum RejectionReason {
    QUALITY("quality"),
    EXPIRED("expired"),
    MISMATCH("mismatch"),
    FRAUDULENT("fraudulent"),
    INVALID("invalid"),
    UNSUPPORTED_DOC("unsupportedDoc"),
    REQUIREMENTS_FAIL("requirementsFail");

    private final String key;

    RejectionReason(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
