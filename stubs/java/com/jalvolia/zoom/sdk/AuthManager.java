package com.jalvolia.zoom.sdk;

import android.content.Context;

/**
 * Stand-in for the face SDK's missing engine: the enrolment manager (missing from the bundled SDK
 * parts). The SDK keeps enrolments in its encrypted file store (EncryptedFileStore), whose file
 * names come from the SDK's hidden-string table, blank in this tree; so no stored enrolment can be
 * found or removed, and every look-up reports the user as not enrolled (AuthException).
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

    private AuthManager() {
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
