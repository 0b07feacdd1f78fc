package com.jalvolia.zoom.sdk;

import android.util.Base64;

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

    private static byte[] sha256(byte[]... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (byte[] part : parts) {
                digest.update(part);
            }
            return digest.digest();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** SHA-256 over the seed and the parts in order: a 256-bit key. */
    static byte[] deriveKey(byte[] seed, byte[]... parts) {
        byte[][] all = new byte[parts.length + 1][];
        all[0] = seed;
        System.arraycopy(parts, 0, all, 1, parts.length);
        return sha256(all);
    }

    static byte[] hashBytes(byte[][] parts) {
        return sha256(parts);
    }

    static String hash(String text) {
        return hex(sha256(text.getBytes()));
    }

    static String hashWithKey(byte[] key, String text) {
        return hex(hmac(key, text.getBytes()));
    }

    /** HMAC-SHA256 of data under key, URL-safe Base64 (fit for a file name). */
    static String encodeWithKey(byte[] key, byte[] data) {
        return Base64.encodeToString(hmac(key, data), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
