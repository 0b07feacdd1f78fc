/*
 * An immutable row for one held value. It has the key, value and scope a user data entry has, plus
 * the verification it waits on.
 */
package com.valvatia.sip.data.model;

import com.valvatia.sip.database.Identifiable;

/**
 * A data value held for a verification until the backend confirms it (table verified_temp_data).
 */
public final class CaptureRecord implements Identifiable {
    /**
     * Null for a row not yet stored.
     */
    private final Long id;
    private final String key;
    private final String value;
    private final String scope;
    /**
     * A primitive long, unlike Verification's String verificationId, so it is never null.
     */
    private final long verificationId;

    public CaptureRecord(Long id, String key, String value, String scope, long verificationId) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.scope = scope;
        this.verificationId = verificationId;
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getScope() {
        return scope;
    }

    public long getVerificationId() {
        return verificationId;
    }
}
