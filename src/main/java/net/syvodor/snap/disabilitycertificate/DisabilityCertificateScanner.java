/*
 * Declares the recognition calls for raw frames in several pixel layouts and for bitmaps, each
 * taking a rotation and returning a ScannedForm.
 */
package net.syvodor.snap.disabilitycertificate;

import android.graphics.Bitmap;

import io.gallero.dcscanner.form.ScannedForm;

public interface DisabilityCertificateScanner {
    ScannedForm recognizeFrame(byte[] pixels, int width, int height, int rotation);
    ScannedForm recognizeYuvFrame(byte[] pixels, int width, int height, int rotation);
    /**
     * This variant is the one the frame handler uses for preview frames.
     */
    ScannedForm recognizeNv21Frame(byte[] pixels, int width, int height, int rotation);
    ScannedForm recognizeBitmap(Bitmap source, int rotation);
}
