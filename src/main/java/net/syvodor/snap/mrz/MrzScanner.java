/*
 * Resolves the OCR blobs folder once, at construction, and builds a single MRZ recognizer on it.
 * Both recognize methods hand their input straight to that recognizer and return its timed result
 * unchanged.
 */
package net.syvodor.snap.mrz;

import android.graphics.Bitmap;

import io.gallero.mrzscanner.MRZRecognizer;
import io.gallero.mrzscanner.model.MRZRecognitionResult;

import net.syvodor.snap.blob.BlobManager;

import java.io.File;
import java.io.IOException;

/**
 * Reads the machine-readable zone of ID documents, with the MRZ recognizer loaded from the OCR blobs.
 */
public class MrzScanner {
    private final MRZRecognizer recognizer;

    public MrzScanner(BlobManager blobManager) {
        String tessData;
        try {
            tessData = blobManager.getOCRBlobsDirectory().getPath();
        } catch (IOException e) {
            // The IOException becomes an unchecked exception, so no scanner is ever built without
            // its data folder.
            throw new RuntimeException("MRZ blob is not available.");
        }
        // The data folder comes first, then the full path of the MRZ trained data file inside it.
        recognizer = new MRZRecognizer(tessData, new File(tessData, "mrz.traineddata").getPath());
    }

    /** Recognizes the MRZ on an NV21 camera frame. */
    public MRZRecognitionResult recognizeMRZ(byte[] nv21, int width, int height, int orientation) {
        return recognizer.recognizeTimed(nv21, width, height, orientation);
    }

    public MRZRecognitionResult recognizeMRZBitmap(Bitmap bitmap, int orientation) {
        return recognizer.recognizeBitmapTimed(bitmap, orientation);
    }
}
