/*
 * Hashes a string's bytes, in the platform default charset, with SHA-256 and returns them
 * Base64-encoded on one line with no wrapping; returns null only when the SHA-256 digest is
 * unavailable.
 */
package com.valvatia.sip.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

public class HashUtil {
    public static String sha256Base64(String stringToHash) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(stringToHash.getBytes());

            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        }catch (NoSuchAlgorithmException e) {
            Timber.e(e);
        }
        return null;
    }
}
