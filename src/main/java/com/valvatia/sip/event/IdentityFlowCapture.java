/*
 * Immutable wrapper around one required IdentityCapture, with value semantics. Equality and hash
 * delegate to the wrapped capture, and copy builds a fresh wrapper with the null check repeated.
 * getIdentityCapture and getCapture return the same field.
 */
package com.valvatia.sip.event;

import com.valvatia.sip.data.model.IdentityCapture;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Emitted when a capture produces an IdentityCapture object.
 */
public final class IdentityFlowCapture {

    private final IdentityCapture capture;

    public IdentityFlowCapture(@NotNull IdentityCapture capture) {
        Intrinsics.checkParameterIsNotNull(capture, "capture");
        this.capture = capture;
    }

    public final IdentityCapture getIdentityCapture() {
        return this.capture;
    }

    /**
     * Handles default arguments: when bit 0 of mask is set, the capture passed in is replaced by
     * the receiver's own, so mask 1 yields a new wrapper around the same capture. The last
     * parameter is ignored.
     */
    @NotNull
    public static IdentityFlowCapture copy$default(IdentityFlowCapture receiver, IdentityCapture capture, int mask, Object unused) {
        if ((mask & 1) != 0) {
            capture = receiver.capture;
        }

        return receiver.copy(capture);
    }

    @NotNull
    public final IdentityFlowCapture copy(@NotNull IdentityCapture capture) {
        Intrinsics.checkParameterIsNotNull(capture, "capture");
        return new IdentityFlowCapture(capture);
    }

    @NotNull
    public final IdentityCapture getCapture() {
        return this.capture;
    }

    /**
     * The same instance is always equal. Otherwise only another IdentityFlowCapture counts, and
     * only when Intrinsics.areEqual reports equal captures; that check also handles null on either
     * side.
     */
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof IdentityFlowCapture) {
                IdentityFlowCapture other = (IdentityFlowCapture) o;
                if (Intrinsics.areEqual(this.capture, other.capture)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the capture's own hash, so wrappers that are equal under equals hash alike.
     */
    public int hashCode() {
        IdentityCapture capture = this.capture;
        return capture != null ? capture.hashCode() : 0;
    }

    @NotNull
    public String toString() {
        return "IdentityFlowCapture(capture=" + this.capture + ")";
    }
}
