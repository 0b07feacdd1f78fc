/*
 * Immutable bundle of an int type and four image strings. The two front strings are required and
 * checked at construction, while the two back strings may be null, for instance for a document
 * scanned on one side only.
 */
package com.valvatia.sip.event;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the string representations of the original and cropped versions of the
 * front, and potentially back, of a scanned document.
 */
public final class DocumentImages {
    /**
     * No range check is applied, so any int value is stored as given.
     */
    private final int type;
    @NotNull
    private final String frontOriginal;
    @NotNull
    private final String frontCropped;
    /**
     * Both back strings may be null, so callers must check them before use.
     */
    @Nullable
    private final String backOriginal;
    @Nullable
    private final String backCropped;

    public DocumentImages(int type, @NotNull String frontOriginal, @NotNull String frontCropped, @Nullable String backOriginal, @Nullable String backCropped) {
        // Only the two front strings are checked; the back strings pass through unchecked.
        Intrinsics.checkParameterIsNotNull(frontOriginal, "frontOriginal");
        Intrinsics.checkParameterIsNotNull(frontCropped, "frontCropped");

        this.type = type;
        this.frontOriginal = frontOriginal;
        this.frontCropped = frontCropped;
        this.backOriginal = backOriginal;
        this.backCropped = backCropped;
    }

    @Nullable
    public final String getBackCropped() {
        return this.backCropped;
    }

    @Nullable
    public final String getBackOriginal() {
        return this.backOriginal;
    }

    @NotNull
    public final String getFrontCropped() {
        return this.frontCropped;
    }

    @NotNull
    public final String getFrontOriginal() {
        return this.frontOriginal;
    }

    public final int getType() {
        return this.type;
    }
}
