/*
 * Wraps a DisabilityCertificateRecognizer created from the OCR model directory supplied by
 * BlobManager. The recognizer is built once in the constructor and reused by every recognize call,
 * each of which passes its arguments straight through.
 */
package net.syvodor.snap.disabilitycertificate;

import android.graphics.Bitmap;

import io.gallero.dcscanner.DisabilityCertificateRecognizer;
import io.gallero.dcscanner.form.ScannedForm;

import java.io.IOException;

import javax.inject.Inject;

import net.syvodor.snap.blob.BlobManager;

public class DisabilityCertificateScannerImpl implements DisabilityCertificateScanner {

    private final DisabilityCertificateRecognizer recognizer;

    @Inject
    public DisabilityCertificateScannerImpl(final BlobManager manager) {
        String modelsPath;

        try {
            // The OCR blob directory must already exist and be readable here, since the recognizer
            // is given only its path.
            modelsPath = manager.getOCRBlobsDirectory().getPath();
        } catch (IOException e) {
            // The checked IOException becomes an unchecked exception, so a missing blob makes
            // construction, and the injection that requested it, fail.
            throw new RuntimeException("DC blob is not available.");
        }

        // One recognizer per scanner; every recognize method below shares it.
        recognizer = new DisabilityCertificateRecognizer(modelsPath);
    }

    @Override
    public ScannedForm recognizeFrame(byte[] pixels, int width, int height, int rotation) {
        return recognizer.recognizeFrame(pixels, width, height, rotation);
    }

    @Override
    public ScannedForm recognizeYuvFrame(byte[] pixels, int width, int height, int rotation) {
        return recognizer.recognizeYuvFrame(pixels, width, height, rotation);
    }

    @Override
    public ScannedForm recognizeNv21Frame(byte[] pixels, int width, int height, int rotation) {
        return recognizer.recognizeNv21Frame(pixels, width, height, rotation);
    }

    @Override
    public ScannedForm recognizeBitmap(Bitmap source, int rotation) {
      return recognizer.recognizeBitmap(source, rotation);
    }
}
