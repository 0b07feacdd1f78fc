/*
 * Gives five Verification statuses case numbers for switch code, from VERIFIED 1 through
 * USER_REVIEW 5.
 */
package com.valvatia.sip.ui.id;

import com.valvatia.sip.data.model.Verification;

/** Ordinal lookup table for switching over verification statuses. */
public final class DataStatusMapping {
    /**
     * Indexed by ordinal and sized to the whole enum. A status missing from the static block reads
     * as 0, and the block runs once, when the class is initialized.
     */
    public static final int[] $SwitchMap$com$civic$sip$data$model$Verification$Status = new int[Verification.Status.values().length];

    static {
        $SwitchMap$com$civic$sip$data$model$Verification$Status[Verification.Status.VERIFIED.ordinal()] = 1;
        $SwitchMap$com$civic$sip$data$model$Verification$Status[Verification.Status.PENDING_MANUAL.ordinal()] = 2;
        $SwitchMap$com$civic$sip$data$model$Verification$Status[Verification.Status.VERIFIED_REVIEW.ordinal()] = 3;
        $SwitchMap$com$civic$sip$data$model$Verification$Status[Verification.Status.VERIFIED_REJECTED.ordinal()] = 4;
        $SwitchMap$com$civic$sip$data$model$Verification$Status[Verification.Status.USER_REVIEW.ordinal()] = 5;
    }
}
