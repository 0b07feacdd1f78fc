/*
 * Immutable wrapper around one required ScanDocument, compared and hashed by that document.
 * getDocument and getScanDocument both return the stored reference, and copy makes a new wrapper,
 * repeating the null check.
 */
package com.valvatia.sip.event;

import com.valvatia.sip.data.model.ScanDocument;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScanDocumentCaptured {

    private final ScanDocument scanDocument;

    public ScanDocumentCaptured(@NotNull ScanDocument scanDocument) {
        Intrinsics.checkParameterIsNotNull(scanDocument, "scanDocument");
        this.scanDocument = scanDocument;
    }

    @NotNull
    public final ScanDocument getDocument() {
        return this.scanDocument;
    }

    /**
     * Handles default arguments: when bit 0 of mask is set, the given document is replaced by the
     * receiver's own, so mask 1 copies the current document. The trailing parameter is ignored.
     */
    @NotNull
    public static ScanDocumentCaptured copy$default(ScanDocumentCaptured receiver, ScanDocument scanDocument, int mask, Object unused) {
        if ((mask & 1) != 0) {
            scanDocument = receiver.scanDocument;
        }
        return receiver.copy(scanDocument);
    }

    @NotNull
    public final ScanDocumentCaptured copy(@NotNull ScanDocument scanDocument) {
        Intrinsics.checkParameterIsNotNull(scanDocument, "scanDocument");
        return new ScanDocumentCaptured(scanDocument);
    }

    @NotNull
    public final ScanDocument getScanDocument() {
        return this.scanDocument;
    }

    /**
     * Equal when the object is the same instance, or another ScanDocumentCaptured whose document
     * Intrinsics.areEqual reports as equal, with null tolerated on either side.
     */
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof ScanDocumentCaptured) {
                ScanDocumentCaptured other = (ScanDocumentCaptured) o;
                if (Intrinsics.areEqual(this.scanDocument, other.scanDocument)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Delegates to the document's hash so that equal wrappers produce equal hashes.
     */
    public int hashCode() {
        ScanDocument scanDocument = this.scanDocument;
        return scanDocument != null ? scanDocument.hashCode() : 0;
    }

    /**
     * Prints the document through its own toString inside ScanDocumentCaptured(...).
     */
    @NotNull
    public String toString() {
        return "ScanDocumentCaptured(scanDocument=" + this.scanDocument + ")";
    }
}
