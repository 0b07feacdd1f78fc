// Stand-in for the scanner SDK's native disability-certificate recognizer
// (io.gallero.dcscanner.DisabilityCertificateRecognizer; its native engine cannot be had). The engine
// works only under an active SDK licence, and the licence stand-in never grants one, so every
// recognition is refused.
package io.gallero.dcscanner;

import android.graphics.Bitmap;

import io.gallero.dcscanner.form.ScannedForm;

public class DisabilityCertificateRecognizer {

    public DisabilityCertificateRecognizer(String modelsPath) {
    }

    private static RuntimeException refused() {
        return new RuntimeException("GalleroSDK: ERROR - GalleroSDK license is not valid or expired.");
    }

    public ScannedForm recognizeFrame(byte[] pixels, int width, int height, int rotation) {
        throw refused();
    }

    public ScannedForm recognizeYuvFrame(byte[] pixels, int width, int height, int rotation) {
        throw refused();
    }

    public ScannedForm recognizeNv21Frame(byte[] pixels, int width, int height, int rotation) {
        throw refused();
    }

    public ScannedForm recognizeBitmap(Bitmap source, int rotation) {
        throw refused();
    }
}
