/*
 * A join row between a verification and a capture, one row per link.
 */
package com.valvatia.sip.data.model;

import com.valvatia.sip.database.Identifiable;

/**
 * Links a verification row to a capture row it was submitted with.
 */
public final class VerificationCapture implements Identifiable {
    /**
     * Null for a row not yet stored.
     */
    private final Long id;
    /**
     * Both ends are primitive longs, so a link always holds two ids.
     */
    private final long verificationId;
    private final long captureId;

    public VerificationCapture(Long id, long verificationId, long captureId) {
        this.id = id;
        this.verificationId = verificationId;
        this.captureId = captureId;
    }

    @Override
    public Long getId() {
        return id;
    }

    public long getVerificationId() {
        return verificationId;
    }

    public long getCaptureId() {
        return captureId;
    }
}
