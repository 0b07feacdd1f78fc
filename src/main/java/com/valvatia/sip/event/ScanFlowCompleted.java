/*
 * Immutable wrapper around one required IdentityFlow, compared and hashed by that flow.
 * getCompletedFlow and getFlow return the same reference, and copy creates a new wrapper after a
 * fresh null check.
 */
package com.valvatia.sip.event;

import com.valvatia.sip.documents.IdentityFlow;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Emitted when a scan flow is completed, carrying the completed flow.
 */
public final class ScanFlowCompleted {

    private final IdentityFlow flow;

    public ScanFlowCompleted(@NotNull IdentityFlow flow) {
        Intrinsics.checkParameterIsNotNull(flow, "flow");
        this.flow = flow;
    }

    @NotNull
    public final IdentityFlow getCompletedFlow() {
        return this.flow;
    }

    /**
     * Handles default arguments: when bit 0 of mask is set, the flow argument is replaced by the
     * receiver's flow, so mask 1 rewraps the existing flow. The final parameter is ignored.
     */
    @NotNull
    public static ScanFlowCompleted copy$default(ScanFlowCompleted receiver, IdentityFlow flow, int mask, Object unused) {
        if ((mask & 1) != 0) {
            flow = receiver.flow;
        }

        return receiver.copy(flow);
    }

    @NotNull
    public final ScanFlowCompleted copy(@NotNull IdentityFlow flow) {
        Intrinsics.checkParameterIsNotNull(flow, "flow");
        return new ScanFlowCompleted(flow);
    }

    @NotNull
    public final IdentityFlow getFlow() {
        return this.flow;
    }

    /**
     * Equal when the object is the same instance, or another ScanFlowCompleted whose flow
     * Intrinsics.areEqual reports as equal; that check tolerates null on either side.
     */
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof ScanFlowCompleted) {
                ScanFlowCompleted other = (ScanFlowCompleted) o;
                if (Intrinsics.areEqual(this.flow, other.flow)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the flow's own hash, keeping hashCode consistent with equals.
     */
    public int hashCode() {
        IdentityFlow flow = this.flow;
        return flow != null ? flow.hashCode() : 0;
    }

    @NotNull
    public String toString() {
        return "ScanFlowCompleted(flow=" + this.flow + ")";
    }
}
