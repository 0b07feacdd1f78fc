package com.jalvolia.zoom.sdk;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the face SDK's missing engine: its hashing and key helpers (missing from the bundled
 * SDK parts), on the JDK's SHA-256 and HMAC-SHA256. Every caller in the tree hands it a value from
 * the SDK's blank hidden-string table, so those paths end before it runs.
 */
final class Codec {
    private Codec() {
    }

    /** Hex digest of data under the named algorithm. */
    static String digestHex(byte[] data, String algorithm) throws GeneralSecurityException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** A 256-bit key from a seed and a salt: SHA-256 over both. */
    static byte[] deriveKey(byte[] seed, String salt) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(seed);
        return digest.digest(salt.getBytes());
    }

    /** HMAC-SHA256 of data under key: 32 bytes of key material. */
    static byte[] encrypt(byte[] data, String key) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(), "HmacSHA256"));
        return mac.doFinal(data);
    }
}
