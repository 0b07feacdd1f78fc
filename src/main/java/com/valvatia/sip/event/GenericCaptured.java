/*
 * Immutable wrapper around one GenericCapture; the constructor checks it for null and getCapture
 * returns the same reference.
 */
package com.valvatia.sip.event;

import com.valvatia.sip.data.model.GenericCapture;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Emitted when a capture produces a GenericCapture object.
 */
public final class GenericCaptured {
    private final GenericCapture capture;

    public GenericCaptured(@NotNull GenericCapture capture) {
        Intrinsics.checkParameterIsNotNull(capture, "capture");
        this.capture = capture;
    }

    @NotNull
    public final GenericCapture getCapture() {
        return this.capture;
    }
}
