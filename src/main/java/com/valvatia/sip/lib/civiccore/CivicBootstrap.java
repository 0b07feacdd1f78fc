package com.valvatia.sip.lib.civiccore;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Formatter;
import java.util.concurrent.ExecutionException;

final public class CivicBootstrap {

    /**
     * Creates the core service from the Civic.js asset.
     */
    public static CivicCore loadFromAssets(Context context) throws IOException, ExecutionException, InterruptedException {
        // The stream is closed when loadJSImpl's try-with-resources closes the reader that wraps
        // it.
        InputStream js = context.getAssets().open("Civic.js");
        return CivicCoreV8.create(js);
    }


    /**
     * Returns the given number of random bytes as a lowercase hex string.
     */
    public static String generateRandomHex(int size) {
        final SecureRandom secureRandom = new SecureRandom();
        // The hex string is 2 × size characters long; for example, size 16 gives 32 characters.
        final byte[] seed = secureRandom.generateSeed(size);
        final Formatter formatter = new Formatter();
        for (byte b : seed) {
            // %02x keeps two digits per byte: 0x0a gives "0a", and a negative byte such as -1
            // gives "ff".
            formatter.format("%02x", b);
        }
        final String hex = formatter.toString();
        formatter.close();
        return hex;
    }
}
