/*
 * Resolves the OCR blobs folder once, at construction, and builds one library pay-form scanner on
 * it for English. Detection and recognition both pass the raw RGBA frame to that one scanner.
 */
package net.syvodor.snap.payform;

import io.gallero.payformscanner.model.RecognizedField;

import net.syvodor.snap.blob.BlobManager;
import net.syvodor.snap.entity.Language;

import java.io.IOException;
import java.util.List;

/**
 * Finds and reads payment forms, with the pay-form engine loaded from the OCR blobs.
 */
public class PayFormScanner {
    /**
     * Written with its full package name because this class has the same simple name.
     */
    private final io.gallero.payformscanner.PayFormScanner scanner;

    public PayFormScanner(BlobManager blobManager) {
        String tessData;
        try {
            tessData = blobManager.getOCRBlobsDirectory().getPath();
        } catch (IOException e) {
            // When the blobs folder can't be resolved, construction stops with an unchecked
            // exception.
            throw new RuntimeException("Pay form blob is not available.");
        }
        scanner = new io.gallero.payformscanner.PayFormScanner(tessData, Language.ENG.getIsoCode());
    }

    /** Whether an RGBA frame shows a payment form, and where. */
    public io.gallero.payformscanner.PayFormScanner.DetectionResult detectForm(byte[] rgba, int width, int height) {
        return scanner.preVerifyForm(rgba, width, height);
    }

    public List<RecognizedField> recognizeForm(byte[] rgba, int width, int height) {
        return scanner.recognizeForm(rgba, width, height, 0);
    }
}
