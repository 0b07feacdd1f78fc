/*
 * A Runnable that notifies a ResultFragment's callback, alongside a static helper that reads a
 * whole file and decrypts it with AesCbcCipher under the given key.
 */
package com.jalvolia.zoom.sdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

final class Code implements Runnable {
    private ResultFragment fragment;

    Code(ResultFragment fragment) {
        this.fragment = fragment;
    }

    static byte[] readAndDecrypt(File file, byte[] encryptionKey) throws Exception {
        FileInputStream is = new FileInputStream(file);
        ByteArrayOutputStream boutput = new ByteArrayOutputStream();
        // The buffer is sized to the full file, and the loop writes only the n bytes each read
        // returns. An empty file skips the loop and passes an empty array to decrypt.
        byte[] buffer = new byte[(int) is.getChannel().size()];
        while (is.available() > 0) {
            int n = is.read(buffer);
            boutput.write(buffer, 0, n);
        }
        is.close();
        byte[] data = boutput.toByteArray();
        return new AesCbcCipher(encryptionKey).decrypt(data);
    }

    @Override
    public final void run() {
        // The callback runs only while the fragment is still attached to its activity.
        if (fragment.isAdded()) {
            fragment.resultCallback.onComplete();
        }
    }

    Code() {}
}
