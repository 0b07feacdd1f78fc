package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the face SDK's missing engine: the enrolment manager (missing from the bundled SDK
 * parts). The SDK keeps enrolments in its encrypted file store (EncryptedFileStore), whose file
 * names come from the SDK's hidden-string table, blank in this tree; so no stored enrolment can be
 * found or removed, and every look-up reports the user as not enrolled (AuthException); so no
 * manager of a user is ever made (forUser), and its members, which the authentication screen calls
 * on a loaded user, only hold what a loaded enrolment would.
 */
final class AuthManager {

    static final class AuthException extends Exception {
        AuthException(String message) {
            super(message);
        }
    }

    static final class EnrollmentInvalidatedException extends Exception {
        EnrollmentInvalidatedException(String message) {
            super(message);
        }
    }

    private static final String STORE_UNREADABLE =
            "the enrolment store's file names are in the face SDK's blank hidden-string table";

    /** The open authentication session of a user. */
    static final class Session {
        private final String sessionToken;

        Session(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        String getSessionToken() {
            return sessionToken;
        }
    }

    private final UserEnrollment enrollment;
    private Session session;
    private int sessionCount;
    private int successCount;
    private byte[] faceData;

    private AuthManager(UserEnrollment enrollment) {
        this.enrollment = enrollment;
    }

    static AuthManager forUser(Context context, String userId) throws AuthException {
        try {
            return new AuthManager(getEnrollment(context, userId));
        } catch (EnrollmentInvalidatedException e) {
            throw new AuthException(e.getMessage());
        }
    }

    ZoomEffectiveStrategy getEffectiveStrategy() {
        return enrollment.getEffectiveStrategy();
    }

    void openSession(Activity activity) {
        session = new Session(java.util.UUID.randomUUID().toString());
        sessionCount++;
    }

    void closeSession(Activity activity) {
        session = null;
    }

    Session getSession() {
        return session;
    }

    boolean verifyEncryptionSecret(Context context, String secret) throws AuthException {
        throw new AuthException("cannot check the secret: " + STORE_UNREADABLE);
    }

    boolean verifyPin(String pin) throws AuthException {
        throw new AuthException("cannot check the PIN: " + STORE_UNREADABLE);
    }

    AuthManager getEncryptedStore(Context context) {
        return this;
    }

    void storeFaceData(byte[] data) {
        faceData = data;
    }

    void recordSuccess(Context context) {
        successCount++;
    }

    void persist(Context context) throws AuthException {
        throw new AuthException("cannot save the enrolment: " + STORE_UNREADABLE);
    }

    void storeEncrypted(Context context) throws AuthException {
        persist(context);
    }

    long getLockoutEndTime() {
        return 0;
    }

    long getLastFailureTime() {
        return 0;
    }

    boolean isLocked() {
        return false;
    }

    boolean isUserDeleted() {
        return false;
    }

    String getEncryptedData() {
        return null;
    }

    String getAuthenticationData() {
        return null;
    }

    int getSessionCount() {
        return sessionCount;
    }

    int getSuccessCount() {
        return successCount;
    }

    int getFailureCount() {
        return sessionCount - successCount;
    }

    int getConsecutiveFailureCount() {
        return successCount > 0 ? 0 : sessionCount;
    }

    static UserEnrollment getEnrollment(Context context, String userId)
            throws AuthException, EnrollmentInvalidatedException {
        throw new AuthException("no enrolment for " + userId + ": " + STORE_UNREADABLE);
    }

    static void deleteUser(Context context, String userId) throws AuthException {
        throw new AuthException("cannot delete " + userId + ": " + STORE_UNREADABLE);
    }

    static void deleteAll(Context context) throws AuthException {
        throw new AuthException("cannot delete enrolments: " + STORE_UNREADABLE);
    }
}
