/*
 * Loads key text from an app asset, turns it into a static RsaEncryptor, and uses it to encrypt
 * payloads into a Base64 envelope. loadAssetConfig opens the asset by reflection, reads it one
 * character at a time and hands the text to parseConfig, which strips two decoded substrings and
 * stores the result in config. isConfigLoaded reports whether config is set, and encryptPayload
 * returns null until it is. Each payload gets a fresh session key: an AES pass over the data, a
 * second AES pass with a key derived from the app token, and an RSA pass over that wrapped key
 * material. The stateA and stateB counters are updated modulo 128 throughout, and their parity
 * picks between branches.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import com.jalvolia.zoom.sdk.libs.KeyStream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * All members are static, so one config and one set of counters serve the whole process; the
 * private superHashCode at the end is the only instance member.
 */
final class ZoomConfigCrypto implements ZoomEncryptStrings {
    // Counters driving the opaque branch predicates.
    private static int stateA;
    /**
     * Table read by decodeString; it is filled by initKeyBytes, which the static block calls
     * before any decodeString call can run.
     */
    private static byte[] keyBytes;
    private static int decodeSeed;
    private static int decryptOffset;
    /**
     * Table read by decryptString, indexed from tableIndexBase plus the caller's offset argument.
     */
    private static byte[] decryptTable;
    private static int charBase;
    private static int tableIndexBase;
    /**
     * Null until parseConfig succeeds; encryptPayload and isConfigLoaded both test this field.
     */
    private static RsaEncryptor config;
    private static int stateB;

    static {
        stateB = 1;
        initKeyBytes();
        decryptOffset = 51;
        decryptTable = new byte[]{};
        charBase = -1872528513;
        tableIndexBase = 625002083;
        config = null;
        // stateA is still 0 here, so i is 117 and stateB becomes 117, replacing the 1 set above.
        int i = stateA + 117;
        stateB = i % 128;
        int i1 = i % 2;
    }

    /**
     * Any failure to open the asset as an IOException ends the method quietly with config left as
     * it was.
     */
    static void loadAssetConfig(Context context) {
        try {
            int i = stateB + 77;
            stateA = i % 128;
            int i1 = i % 2;
            AssetManager assets;
            String fileName;
            String encoded;
            // Both branches get the asset manager; they differ only in the arguments used to
            // decode the asset name.
            if (i1 != 0) {
                assets = context.getAssets();
                encoded = decryptString((short) 123, 1872528603, -625002083, (byte) 1, 19);
            } else {
                assets = context.getAssets();
                encoded = decryptString((short) 79, 1872528603, -625002083, (byte) 0, -52);
            }
            fileName = encoded.intern();
            int i2 = stateB + 75;
            stateA = i2 % 128;
            int i3 = i2 % 2;
            InputStream stream;
            try {
                // Opens the asset through reflection.
                Object[] args = {fileName};
                // Resolves a class and a method taking one String by decoded names, then invokes
                // that method on the asset manager and casts its result to an InputStream.
                Class<?> assetClass = Class.forName(decodeString((byte) keyBytes[25], (byte) keyBytes[33], (byte) keyBytes[13]));
                byte b = (byte) keyBytes[13];
                stream = (InputStream) assetClass.getMethod(decodeString(b, (byte) (b | 0x1e), (byte) keyBytes[25]), String.class)
                        .invoke(assets, args);
            } catch (Throwable invokeError) {
                try {
                    // Reflection wraps an exception thrown by the invoked method in an
                    // InvocationTargetException, so the cause is rethrown first so that an
                    // IOException from the asset itself is caught below.
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    // Throwables other than IOException escape to the outer catch and are rethrown
                    // unchecked.
                    throw invokeError;
                } catch (IOException ioError) {
                    return;
                }
            }
            StringBuilder builder;
            Reader reader;
            Throwable error;
            try {
                InputStreamReader streamReader = new InputStreamReader(stream);
                builder = new StringBuilder();
                reader = new BufferedReader(streamReader);
            } catch (Exception readerError) {
                error = readerError;
                error.printStackTrace();
                return;
            }
            while (true) {
                int read;
                try {
                    read = reader.read();
                    // read() returns -1 only at end of stream, so the whole text is collected
                    // before parseConfig sees it.
                    if ((read != -1 ? 1 : 0) != 1) {
                        parseConfig(builder.toString());
                        return;
                    }
                } catch (Exception readError) {
                    error = readError;
                    break;
                }
                int i4 = stateA + 27;
                stateB = i4 % 128;
                int i5 = i4 % 2;
                try {
                    if ((i5 == 0 ? 29 : 45) != 29) {
                        // Each int from read() is a single UTF-16 code unit, so casting it to char
                        // keeps the decoded text unchanged.
                        builder.append((char) read);
                        continue;
                    }
                    builder.append((char) read);
                    int i6 = 76 / 0;
                } catch (Exception appendError) {
                    error = appendError;
                    break;
                }
            }
            // Reached only after a read or append failure; the partial text is dropped and config
            // is not set.
            error.printStackTrace();
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Returns true exactly when config is non-null; the counter updates do not change the result.
     */
    static boolean isConfigLoaded() {
        int i = stateA + 119;
        stateB = i % 128;
        int i1 = i % 2;
        RsaEncryptor current = config;
        int i2 = 0;
        if ((current != null ? 0 : 1) != 1) {
            int i3 = stateB + 125;
            stateA = i3 % 128;
            if ((i3 % 2 != 0 ? 1 : i2) != 1) {}
            return true;
        }
        return false;
    }

    /**
     * Builds a string whose length comes from i2 plus decryptOffset, or, when that sum is -1 and
     * the parity check chooses it, from an entry of decryptTable. With i2 of -52 and decryptOffset
     * of 51 the sum is -1, so the table path can apply; the table entry is then read at
     * tableIndexBase plus i1.
     */
    private static String decryptString(short s, int i, int i1, byte b, int i2) {
        StringBuilder builder = new StringBuilder();
        int length = i2 + decryptOffset;
        int fromTable;
        if (length == -1) {
            int i5 = stateB + 101;
            stateA = i5 % 128;
            if (i5 % 2 != 0) {
                fromTable = 0;
            } else {
                fromTable = 1;
            }
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] table = decryptTable;
            if (table != null) {
                length = (byte) (table[tableIndexBase + i1] + decryptOffset);
            } else {
                length = (short) (((short[]) null)[tableIndexBase + i1] + decryptOffset);
            }
        }
        // A length of zero or less skips the loop and yields an empty string.
        if ((length > 0 ? 0 : 1) != 1) {
            int i5 = stateA + 51;
            stateB = i5 % 128;
            int i6;
            int i7;
            if (i5 % 2 == 0) {
                i6 = i1 >>> length >>> 4 >> tableIndexBase;
                if (fromTable != 0) {
                    i7 = 1;
                } else {
                    i7 = 0;
                }
            } else {
                i6 = i1 + length - 2 + tableIndexBase;
                if ((fromTable != 0 ? 0 : 1) == 0) {
                    i7 = 1;
                } else {
                    i7 = 0;
                }
            }
            int index = i6 + i7;
            // The first character is i plus charBase; every later one adds (table[index] + s) XOR
            // b to the running character, so each character depends on all earlier ones.
            char c = (char) (i + charBase);
            builder.append(c);
            int count = 1;
            while ((count < length ? 32 : 87) == 32) {
                byte[] table = decryptTable;
                if (table != null) {
                    c += (byte) (table[index] + s) ^ b;
                    // The table is walked downward from the starting index, one entry per
                    // character after the first.
                    index--;
                } else {
                    c += (short) (((short[]) null)[index] + s) ^ b;
                    index--;
                }
                builder.append(c);
                count++;
                int i10 = stateB + 69;
                stateA = i10 % 128;
                if (i10 % 2 != 0) {}
            }
        }
        return builder.toString();
    }

    /**
     * String.replace removes every literal occurrence of each decoded marker before the text
     * reaches RsaEncryptor; a null argument throws before the try.
     */
    static void parseConfig(String str) {
        String cleaned = str.replace(decryptString((short) 44, 1872528558, -625002069, (byte) 0, -52).intern(), "")
                .replace(decryptString((short) 100, 1872528558, -625002042, (byte) 0, -52).intern(), "");
        try {
            config = new RsaEncryptor(cleaned);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        int i = stateA + 109;
        stateB = i % 128;
        int i1 = i % 2;
    }

    /**
     * Converts the text to UTF-8 bytes before encrypting, so the other overload sees the same
     * bytes on every platform.
     */
    static String encryptPayload(String payload) {
        return encryptPayload(payload.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static String encryptPayload(byte[] bArr) {
        int i = stateB + 43;
        stateA = i % 128;
        int i1 = i % 2;
        int i2;
        String str;
        try {
            RsaEncryptor current = config;
            i2 = 0;
            // This exception is thrown inside the try, so the catch below turns it into a null
            // return rather than letting it reach the caller.
            if (current == null) {
                throw new RuntimeException(decryptString((short) 63, 1872528582, -625002018, (byte) 0, -52).intern());
            }
            byte[] sessionKey = AesCbcCipher.generateRandomBytes();
            byte[] encrypted = new AesEncryptor(sessionKey).encrypt(bArr);
            decryptString((short) 66, 1872528562, -625001996, (byte) 0, -52).intern();
            byte[] header = {3};
            byte[] wrapKey = Codec.encrypt(decryptString((short) 66, 1872528562, -625001996, (byte) 0, -52).intern().getBytes(), ZoomSDK.appToken);
            // The session key is joined with the first 32 bytes of the IV-prefixed ciphertext, so
            // those bytes are hidden under both the token-derived AES key and RSA. If the
            // ciphertext is shorter than 32 bytes, copyOfRange pads this part with zeros, and the
            // later copyOfRange(encrypted, 32, length) throws, which makes the method return null.
            byte[] keyMaterial = concatBytes(sessionKey, Arrays.copyOfRange(encrypted, 0, 32));
            byte[] wrapped = new AesCbcCipher(wrapKey).encrypt(keyMaterial);
            // Output layout: header byte, wrapped key material, remaining ciphertext.
            str = Base64.encodeToString(concatBytes(header, config.encrypt(wrapped), Arrays.copyOfRange(encrypted, 32, encrypted.length)), 2);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        int i3 = stateA + 33;
        stateB = i3 % 128;
        if ((i3 % 2 != 0 ? 1 : i2) != 1) {
            ((ZoomConfigCrypto) null).superHashCode();
        }
        return str;
    }

    /**
     * Makes two passes, summing lengths first and then copying in argument order; no arguments
     * give an empty array, and a null element throws NullPointerException.
     */
    private static byte[] concatBytes(byte[]... bArr) {
        int length = bArr.length;
        int i = 0;
        int total = 0;
        while ((i < length ? 13 : 58) == 13) {
            total += bArr[i].length;
            i++;
            int i2 = stateB + 11;
            stateA = i2 % 128;
            int i3 = i2 % 2;
        }
        byte[] result = new byte[total];
        int length2 = bArr.length;
        int i2 = stateA + 27;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        int offset = 0;
        for (int i5 = 0; (i5 < length2 ? 73 : 2) == 73; i5++) {
            byte[] part = bArr[i5];
            System.arraycopy(part, 0, result, offset, part.length);
            offset += part.length;
        }
        return result;
    }

    /**
     * Must run before any decodeString call, since decodeString indexes keyBytes.
     */
    private static void initKeyBytes() {
        keyBytes = new byte[]{};
        decodeSeed = 130;
    }

    /**
     * Output length is 32 minus i times 28 (i = 1 gives 4 bytes) and the first byte is 111 minus s
     * times 14. Each later byte adds keyBytes[index] minus 1 to the previous value, with index
     * starting at s1 + 5. new String(bytes, 0) sets each char's high byte to 0, so every byte maps
     * to one char in the range 0 to 255.
     */
    private static String decodeString(short s, short s1, int i) {
        int length = 32 - i * 28;
        int value = 111 - s * 14;
        int index = s1 + 4;
        byte[] table = keyBytes;
        byte[] out = new byte[length];
        int pos;
        if (table == null) {
            value = index + value - 1;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            int next = pos + 1;
            out[pos] = (byte) value;
            if (next == length) {
                return new String(out, 0);
            }
            value = value + table[index] - 1;
            pos = next;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Symmetric encryptor built on one fixed key; every call to encrypt draws a fresh IV.
     */
    static final class AesEncryptor extends CipherHelper {
        private static int stateA = 1;
        private static int stateB;
        private static char xorMask = '\u8e58';
        private SecretKeySpec keySpec;

        AesEncryptor(byte[] bArr) {
            // The algorithm name for the key is decoded at construction time.
            keySpec = new SecretKeySpec(bArr,
                    decodeString('\ub674', "\0\0\0\0", "", -2096724147, "").intern());
        }

        /**
         * Works on copies of the key and seed arrays: mask is XORed into the first key char,
         * offset is added to the third seed char, and KeyStream.advance updates both before each
         * output char. Each output char is the data char XOR a state char XOR xorMask.
         */
        private static String decodeString(char mask, String seed, String data, int offset, String key) {
            Object keySource = key;
            Object dataSource = data;
            Object seedSource = seed;
            if (key != null) {
                int i1 = stateA + 103;
                stateB = i1 % 128;
                if (i1 % 2 != 0) {
                    keySource = key.toCharArray();
                    int length = ((Object[]) null).length;
                } else {
                    keySource = key.toCharArray();
                }
            }
            char[] keyChars = (char[]) keySource;
            char[] dataChars = (char[]) ((data != null ? 20 : 4) == 20 ? data.toCharArray() : dataSource);
            int pos = 0;
            if (seed != null) {
                int i2 = stateB + 49;
                stateA = i2 % 128;
                if ((i2 % 2 == 0 ? 1 : 0) != 1) {
                    seedSource = seed.toCharArray();
                } else {
                    seedSource = seed.toCharArray();
                    ((AesEncryptor) null).superHashCode();
                }
            }
            char[] seedChars = (char[]) seedSource;
            char[] state = keyChars.clone();
            char[] counter = seedChars.clone();
            state[0] = (char) (mask ^ state[0]);
            counter[2] += (char) offset;
            int length = dataChars.length;
            char[] out = new char[length];
            while (pos < length) {
                int i2 = stateB + 49;
                stateA = i2 % 128;
                if (i2 % 2 == 0) {
                    KeyStream.advance(state, counter, pos);
                    out[pos] = (char) (int) ((long) (dataChars[pos] ^ state[pos << 2 << 3]) % xorMask);
                    pos += 8;
                    continue;
                }
                KeyStream.advance(state, counter, pos);
                out[pos] = (char) (int) ((long) (dataChars[pos] ^ state[(pos + 3) % 4]) ^ xorMask);
                pos++;
            }
            return new String(out);
        }

        public final byte[] encrypt(byte[] bArr) {
            byte[] result;
            int i;
            try {
                // A new random IV for each call means equal plaintexts give different ciphertexts.
                byte[] iv = CipherHelper.generateKey(128);
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                Cipher instance = Cipher.getInstance(decodeString('\u7186', "\0\0\0\0",
                        "",
                        420210167, "").intern());
                // Mode 1 is Cipher.ENCRYPT_MODE.
                instance.init(1, keySpec, ivParameterSpec);
                byte[] cipherText = CipherHelper.applyCipherQuietly(instance, bArr);
                // Result is the IV followed by the ciphertext.
                result = new byte[cipherText.length + iv.length];
                int length = iv.length;
                i = 0;
                System.arraycopy(iv, 0, result, 0, length);
                System.arraycopy(cipherText, 0, result, iv.length, cipherText.length);
            } catch (Exception e) {
                // Every checked failure, such as an unknown transformation or a bad key, is
                // wrapped in a RuntimeException, which encryptPayload's catch turns into a null
                // result.
                throw new RuntimeException(e);
            }
            int i1 = stateB + 55;
            stateA = i1 % 128;
            if ((i1 % 2 == 0 ? 1 : i) != 1) {
                return result;
            }
            int length = ((Object[]) null).length;
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
