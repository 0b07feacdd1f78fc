// Stand-in for the scanner SDK's native cheque recognizer (io.gallero.chequescanner.ChequeRecognizer;
// its native engine cannot be had). The engine works only under an active SDK licence, and the licence
// stand-in never grants one, so every recognition is refused.
package io.gallero.chequescanner;

import android.graphics.Bitmap;

import io.gallero.chequescanner.a.b_2;

public class ChequeRecognizer {

    public ChequeRecognizer(String ocrBlobDir, String routingCascadePath, String accountCascadePath) {
    }

    private static RuntimeException refused() {
        return new RuntimeException("GalleroSDK: ERROR - GalleroSDK license is not valid or expired.");
    }

    public b_2 a(byte[] data, int width, int height, int rotation) {
        throw refused();
    }

    public b_2 b(byte[] data, int width, int height, int rotation) {
        throw refused();
    }

    public b_2 c(byte[] data, int width, int height, int rotation) {
        throw refused();
    }

    public b_2 a(Bitmap bitmap, int rotation) {
        throw refused();
    }
}
