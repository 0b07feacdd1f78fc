package com.jalvolia.zoom.sdk;

import android.content.Context;

/**
 * Stand-in for the face SDK's missing user record (missing from the bundled SDK parts): what an
 * enrolment collects for one user (PIN, fingerprint, face data, secret). It is saved to the SDK's
 * encrypted file store, whose file names are in the SDK's blank hidden-string table: saving ends
 * there (persist throws).
 */
final class ZoomUser {
    /** The enrolment session of the record. */
    static final class EnrollmentData {
        private final String sessionId = java.util.UUID.randomUUID().toString();

        String getSessionId() {
            return sessionId;
        }
    }

    private final String userId;
    private final EnrollmentData enrollmentData = new EnrollmentData();
    private String encryptionSecretHash;
    private String pinHash;
    private int fingerprintId = -1;
    private String fingerprintTemplate;
    private byte[] faceData;
    private boolean fingerprintEnrolled;
    private String enrollmentSecret;

    ZoomUser(String userId) {
        this.userId = userId;
    }

    void initEncryption(Context context, String secret) {
        encryptionSecretHash = Codec.hash(userId + secret);
    }

    void savePin(Context context, String pin) {
        pinHash = Codec.hash(userId + pin);
    }

    void saveFingerprint(int id, String template) {
        fingerprintId = id;
        fingerprintTemplate = template;
    }

    void saveFaceData(byte[] data) {
        faceData = data;
    }

    void setFingerprintEnrolled(boolean enrolled) {
        fingerprintEnrolled = enrolled;
    }

    void setEnrollmentSecret(String secret) {
        enrollmentSecret = secret;
    }

    EnrollmentData getEnrollmentData() {
        return enrollmentData;
    }

    void persist(Context context) {
        throw new IllegalStateException("cannot save the enrolment of " + userId
                + ": the store's file names are in the face SDK's blank hidden-string table");
    }
}
