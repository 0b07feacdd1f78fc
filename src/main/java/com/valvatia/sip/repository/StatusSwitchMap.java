/*
 * Maps each Verification.Status ordinal to a small case number, so code can switch on a status by
 * array index.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Verification;

public final class StatusSwitchMap {
    /**
     * Sized from values().length so every ordinal is a valid index; statuses not set below keep
     * Java's default 0.
     */
    public static final int[] $SwitchMap$com$civic$sip$data$model$Verification$Status = new int[Verification.Status.values().length];

    static {
        // Cases run 1 to 6 in the order listed, so VERIFIED gives 1 and BLOCKED gives 6.
        $SwitchMap$com$civic$sip$data$model$Verification$Status[Verification.Status.VERIFIED.ordinal()] = 1;
        $SwitchMap$com$civic$sip$data$model$Verification$Status[Verification.Status.VERIFIED_REVIEW.ordinal()] = 2;
        $SwitchMap$com$civic$sip$data$model$Verification$Status[Verification.Status.PENDING_MANUAL.ordinal()] = 3;
        $SwitchMap$com$civic$sip$data$model$Verification$Status[Verification.Status.USER_REVIEW.ordinal()] = 4;
        $SwitchMap$com$civic$sip$data$model$Verification$Status[Verification.Status.FAILED.ordinal()] = 5;
        $SwitchMap$com$civic$sip$data$model$Verification$Status[Verification.Status.BLOCKED.ordinal()] = 6;
    }
}
