/*
 * An immutable, Serializable page record; copyWithDefaults builds a changed copy of it.
 */
package com.valvatia.sip.data.model;

import java.io.Serializable;

/**
 * One scanned page: the path of the original picture, the path of the cropped image, and the data
 * key of the document it belongs to (e.g. "documents.genericId.image").
 */
public final class ScanDocument implements Serializable {
    private final String original;
    /**
     * GenericCapture keys uploads on this path's file name and joins these paths into its image
     * value.
     */
    private final String cropped;
    private final String type;

    public ScanDocument(String original, String cropped, String type) {
        this.original = original;
        this.cropped = cropped;
        this.type = type;
    }

    public String getOriginal() {
        return original;
    }

    public String getCropped() {
        return cropped;
    }

    public String getType() {
        return type;
    }

    // A set bit in mask (bit 0 = original, bit 1 = cropped, bit 2 = type) keeps the current value.
    public static ScanDocument copyWithDefaults(ScanDocument doc, String original, String cropped, String type, int mask, Object marker) {
        // Mask 5 (bits 0 and 2) keeps original and type from doc and takes cropped as passed, so
        // only the cropped path changes. Mask 0 takes all three arguments, and marker is never
        // read.
        return new ScanDocument((mask & 1) != 0 ? doc.original : original, (mask & 2) != 0 ? doc.cropped : cropped,
                (mask & 4) != 0 ? doc.type : type);
    }
}
