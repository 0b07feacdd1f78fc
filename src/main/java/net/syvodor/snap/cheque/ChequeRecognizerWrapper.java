/*
 * Adapts ChequeRecognizer to the ChequeScanner interface. The constructor asks the BlobManager for
 * the OCR blob directory and the two cascade files, turns each into a path string and builds one
 * recognizer from them. Every scanning method then delegates to one of that recognizer's entry
 * points.
 */
package net.syvodor.snap.cheque;

import android.graphics.Bitmap;

import io.gallero.chequescanner.ChequeRecognizer;
import io.gallero.chequescanner.a.b_2;

import javax.inject.Inject;

import java.io.IOException;

import net.syvodor.snap.blob.BlobManager;

public class ChequeRecognizerWrapper implements ChequeScanner {

    private final ChequeRecognizer recognizer;

    @Inject
    public ChequeRecognizerWrapper(BlobManager blobManager) {
        String blobDir;
        try {
            // Each IOException becomes an unchecked RuntimeException, so injecting this class
            // fails outright if any of the three blobs cannot be obtained.
            blobDir = blobManager.getOCRBlobsDirectory().getPath();
        } catch (IOException e) {
            throw new RuntimeException("Cheque blob is not available.");
        }

        String routingNumberCascade;
        try {
            routingNumberCascade = blobManager.getRoutingNumberCascadeFile().getPath();
        } catch (IOException e) {
            throw new RuntimeException("Cheque blob is not available.");
        }

        String accountNumberCascade;
        try {
            accountNumberCascade = blobManager.getAccountNumberCascadeFile().getPath();
        } catch (IOException e) {
            throw new RuntimeException("Cheque blob is not available.");
        }

        // Built once per wrapper; all four methods share this recognizer instance.
        this.recognizer = new ChequeRecognizer(blobDir, routingNumberCascade, accountNumberCascade);
    }

    @Override
    public b_2 recognizeFrame(byte[] data, int width, int height, int rotation) {
        // The three byte-array methods map to the recognizer's a, b and c entry points in that
        // order; recognizeBitmap uses the a overload that takes a Bitmap.
        return recognizer.a(data, width, height, rotation);
    }

    @Override
    public b_2 recognizeFrameFast(byte[] data, int width, int height, int rotation) {
        return recognizer.b(data, width, height, rotation);
    }

    @Override
    public b_2 recognizeFrameDetailed(byte[] data, int width, int height, int rotation) {
        return recognizer.c(data, width, height, rotation);
    }

    @Override
    public b_2 recognizeBitmap(Bitmap bitmap, int rotation) {
        return recognizer.a(bitmap, rotation);
    }

}
