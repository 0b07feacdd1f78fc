/*
 * Builds an X509TrustManager from certificates held in encoded strings within the class.
 * createTrustManager decodes two strings, joins them into one stream, parses every certificate in
 * it, stores each in a new empty KeyStore from loadKeyStore, and initialises a default-algorithm
 * TrustManagerFactory from that store. decodeString produces every string used, by reading its
 * input backwards and mapping each element through a shared character table less an offset. Static
 * counters are updated along the way and choose between branches.
 */
package com.jalvolia.zoom.sdk;

import okio.Buffer;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class SdkTrustManagerFactory implements ZoomEncryptStrings {
    // Counters that only steer the opaque branches below.
    private static int flowCounter = 1;
    private static int flowParity;
    /**
     * Chooses the byte path of decodeString; when false, decodeFromChars chooses between the char
     * path and the int-array path.
     */
    private static boolean decodeFromBytes = true;
    private static boolean decodeFromChars = true;
    /**
     * Lookup table that decodeString indexes for every output character.
     */
    private static char[] alphabet = new char[]{};
    /**
     * Subtracted from each table entry to give the output character.
     */
    private static int charOffset = 104;

    static X509TrustManager createTrustManager() throws GeneralSecurityException {
        String string = decodeString(null, 127, null, "").intern();
        String string2 = decodeString(null, 127, null, "").intern();
        // Joining both strings lets a single generateCertificates call parse the certificates from
        // both, in sequence.
        InputStream inputStream = new Buffer().writeUtf8(string).writeUtf8(string2).inputStream();
        Collection<? extends Certificate> collection = CertificateFactory.getInstance(decodeString(null, 127, null, "").intern()).generateCertificates(inputStream);
        // An empty collection is rejected here, before any KeyStore is built.
        if (collection.isEmpty()) {
            throw new IllegalArgumentException(decodeString(null, 127, null, "").intern());
        }
        // The same password loads the store and initialises the KeyManagerFactory.
        char[] password = decodeString(null, 127, null, "").intern().toCharArray();
        KeyStore keyStore = SdkTrustManagerFactory.loadKeyStore(password);
        Iterator<? extends Certificate> iterator = collection.iterator();
        int step = flowParity + 11;
        flowCounter = step % 128;
        int n = 0;
        while (iterator.hasNext()) {
            Certificate certificate = iterator.next();
            // Aliases run "0", "1", "2" in iteration order, so each certificate gets its own entry
            // instead of overwriting a previous one.
            keyStore.setCertificateEntry(Integer.toString(n), certificate);
            ++n;
        }
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, password);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Initialising with the store makes its certificate entries the trust anchors of the
        // resulting managers.
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // A single trust manager is expected; any other count reaches the exception below.
        if (trustManagers.length == 1) {
            int n2 = flowCounter + 119;
            flowParity = n2 % 128;
            if (n2 % 2 != 0 ? trustManagers[1] instanceof X509TrustManager
                    : trustManagers[0] instanceof X509TrustManager) {
                return (X509TrustManager) trustManagers[0];
            }
        }
        // The message is decoded text followed by Arrays.toString of the managers, so the
        // unexpected array shows up in the error.
        throw new IllegalStateException(new StringBuilder().append(decodeString(null, 127, null, "").intern()).append(Arrays.toString(trustManagers)).toString());
    }

    /**
     * Returns an empty KeyStore of the platform default type; load with a null stream creates a
     * new store, so the IOException it declares is wrapped in an AssertionError.
     */
    private static KeyStore loadKeyStore(char[] password) throws GeneralSecurityException {
        int n = flowCounter + 77;
        flowParity = n % 128;
        KeyStore keyStore;
        try {
            if (n % 2 == 0) {
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, password);
            } else {
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, password);
                int n2 = 81 / 0;
            }
        }
        catch (IOException iOException) {
            throw new AssertionError(iOException);
        }
        n = flowParity + 61;
        flowCounter = n % 128;
        if (n % 2 != 0) {
            return keyStore;
        }
        int n3 = 9 / 0;
        return keyStore;
    }

    /**
     * Output is built from the input in reverse: for a three-element input, position 0 reads
     * element 2 and position 2 reads element 0. The byte path adds n before indexing the table,
     * while the char and int paths subtract it, so with n = 127 a byte of -120 reads table[7].
     */
    private static String decodeString(String string, int n, int[] nArray, String string2) {
        try {
            byte[] byArray = string2 != null ? string2.getBytes("") : null;
            char[] cArray = string != null ? string.toCharArray() : null;
            char[] table = alphabet;
            int n4 = charOffset;
            int n3 = 0;
            if (decodeFromBytes) {
                int n2 = flowCounter + 103;
                flowParity = n2 % 128;
                n2 %= 2;
                n2 = byArray.length;
                char[] cArray2 = new char[n2];
                while (n3 < n2) {
                    cArray2[n3] = (char)(table[byArray[n2 - 1 - n3] + n] - n4);
                    ++n3;
                }
                return new String(cArray2);
            }
            if (decodeFromChars) {
                n3 = cArray.length;
                char[] cArray3 = new char[n3];
                int n2 = 0;
                while (n2 < n3) {
                    int n5 = flowCounter + 91;
                    flowParity = n5 % 128;
                    n5 %= 2;
                    cArray3[n2] = (char)(table[cArray[n3 - 1 - n2] - n] - n4);
                    ++n2;
                    n5 = flowParity + 109;
                    flowCounter = n5 % 128;
                    n5 %= 2;
                }
                String string3 = new String(cArray3);
                n3 = flowParity + 21;
                flowCounter = n3 % 128;
                if (n3 % 2 == 0) {
                    // Deliberately fails with a NullPointerException.
                    ((SdkTrustManagerFactory) null).superHashCode();
                }
                return string3;
            }
            // Reached when both path flags are false; reads the int array.
            int n2 = nArray.length;
            char[] cArray4 = new char[n2];
            while (n3 < n2) {
                cArray4[n3] = (char)(table[nArray[n2 - 1 - n3] - n] - n4);
                ++n3;
            }
            return new String(cArray4);
        }
        catch (Throwable throwable) {
            // Rethrows the original throwable unchanged, including checked ones, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave without a throws clause; the
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" although it
        // never returns normally.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
