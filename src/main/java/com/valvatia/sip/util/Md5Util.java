/*
 * Computes MD5 checksums of files as zero-padded lowercase hex and checks a file against an
 * expected checksum. verifyMd5 relies on computeMd5. computeChunkedMd5 produces a multipart form
 * instead: the MD5 of the per-5-MiB-chunk MD5s followed by "-count", or a plain MD5 when the file
 * fits in one chunk. Every failure is logged through Timber and reported as null or false, not
 * thrown. Streams opened here are closed in finally blocks.
 */
package com.valvatia.sip.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

public class Md5Util {
    private final static String ALGORITHM = "MD5";

    public static boolean verifyMd5(final String originalMd5, final File updateFile) {
        // An empty or null expected value, or a null file, fails fast without reading anything.
        if (TextUtils.isEmpty(originalMd5) || updateFile == null) {
            Timber.e("MD5 string empty or updateFile null");

            return false;
        }

        final String calculatedDigest = Md5Util.computeMd5(updateFile);

        if (calculatedDigest == null) {
            Timber.e("calculatedDigest null");

            return false;
        }


        // computeMd5 emits lowercase hex, so the comparison ignores case to accept an expected
        // value written in uppercase.
        return calculatedDigest.equalsIgnoreCase(originalMd5);
    }

    public static String computeMd5(File file) {
        final MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e, "Exception while getting digest");
            return null;
        }

        final InputStream is;
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            Timber.e(e, "Exception while getting FileInputStream");
            return null;
        }

        // Bytes are fed to the digest 8192 at a time, so memory use stays constant whatever the
        // file size.
        final byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = is.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            byte[] md5sum = digest.digest();
            // The signum of 1 makes the 16 digest bytes read as a non-negative number, so the hex
            // string never carries a minus sign.
            BigInteger bigInt = new BigInteger(1, md5sum);
            String output = bigInt.toString(16);
            // Fill to 32 chars
            output = String.format("%32s", output).replace(' ', '0');
            return output;
        } catch (IOException e) {
            Timber.e(e, "Unable to process file for MD5");
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Timber.e(e, "Exception on closing MD5 input stream");
            }
        }
    }

    public static String computeChunkedMd5(File file) {
        final MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e, "Exception while getting digest");
            return null;
        }

        final InputStream is;
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            Timber.e(e, "Exception while getting FileInputStream");
            return null;
        }

        final ByteArrayOutputStream digests = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        int read;
        int numChunks = 0;
        int chunkLen = 0;
        // 5 MiB is 5242880 bytes, exactly 640 full buffers. A chunk closes on the first read that
        // brings its running length to at least that size, so chunk boundaries fall on read
        // boundaries.
        final int chunkSize = 5 * 1024 * 1024; // 5 megabytes
        try {
            while ((read = is.read(buffer)) > 0) {
                chunkLen += read;
                digest.update(buffer, 0, read);
                // Closing a chunk stores its 16-byte MD5 and resets the digest for the next chunk.
                // For a 12 MiB file read in full buffers, chunks of 5, 5 and 2 MiB are closed here
                // and in the tail check below.
                if (chunkLen >= chunkSize) {
                    chunkLen = 0;
                    numChunks++;
                    byte[] chunkMd5Bytes = digest.digest();
                    digests.write(chunkMd5Bytes);
                    digest.reset();
                }
            }
            // Bytes left over after the last full chunk form a final short chunk. A file of
            // exactly 5 MiB leaves chunkLen at 0, so no empty extra chunk is added.
            if (chunkLen > 0) {
                numChunks++;
                byte[] chunkMd5Bytes = digest.digest();
                digests.write(chunkMd5Bytes);
            }
            byte[] md5sum;
            // With one chunk, the stored 16 bytes are the MD5 of the whole file and match
            // computeMd5. With zero chunks, as for an empty file, the else branch hashes an empty
            // array, which gives the MD5 of empty input.
            if (numChunks == 1) {
                // If there was only one chunk, then the "chunked MD5" is just the MD5 of the single chunk/file
                md5sum = digests.toByteArray();
            } else {
                // Otherwise, the "chunked MD5" is the MD5 sum of the concatenated MD5 sums
                digest.reset();
                digest.update(digests.toByteArray());
                md5sum = digest.digest();
            }
            BigInteger bigInt = new BigInteger(1, md5sum);
            String output = bigInt.toString(16);
            // Fill to 32 chars
            output = String.format("%32s", output).replace(' ', '0');
            // The suffix appears only for two or more chunks, so the 12 MiB example returns the
            // 32-character hex followed by "-3".
            if (numChunks > 1) {
                // Add number of chunks as suffix
                output += "-" + numChunks;
            }
            return output;
        } catch (IOException e) {
            Timber.e(e, "Unable to process file for MD5");
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Timber.e(e, "Exception on closing MD5 input stream");
            }
        }
    }
}
