/*
 * Two tables that turn Verification.Status ordinals into case numbers for two different switches.
 */
package com.valvatia.sip.ui.scoperequest;

import com.valvatia.sip.data.model.Verification;

/**
 * Ordinal lookup tables for switches over verification statuses.
 */
public final class StatusSwitchMap {
    /**
     * First table: PENDING_MANUAL 1, VERIFIED_REVIEW 2, VERIFIED_REJECTED 3, USER_REVIEW 4.
     */
    public static final int[] $SwitchMap$com$civic$sip$data$model$Verification$Status = new int[Verification.Status.values().length];
    /**
     * Second table, assigned in the static block: VERIFIED 1, VERIFIED_REVIEW 2, PENDING_MANUAL 3.
     * The same status can carry different numbers in the two tables, so each switch must read its
     * own table.
     */
    public static final int[] $SwitchMap$com$civic$sip$data$model$Verification$Status$;

    static {
        // Unset ordinals stay 0 in both arrays and match no numbered case; sizing by
        // values().length keeps every ordinal in range.
        $SwitchMap$com$civic$sip$data$model$Verification$Status[Verification.Status.PENDING_MANUAL.ordinal()] = 1;
        $SwitchMap$com$civic$sip$data$model$Verification$Status[Verification.Status.VERIFIED_REVIEW.ordinal()] = 2;
        $SwitchMap$com$civic$sip$data$model$Verification$Status[Verification.Status.VERIFIED_REJECTED.ordinal()] = 3;
        $SwitchMap$com$civic$sip$data$model$Verification$Status[Verification.Status.USER_REVIEW.ordinal()] = 4;
        $SwitchMap$com$civic$sip$data$model$Verification$Status$ = new int[Verification.Status.values().length];
        $SwitchMap$com$civic$sip$data$model$Verification$Status$[Verification.Status.VERIFIED.ordinal()] = 1;
        $SwitchMap$com$civic$sip$data$model$Verification$Status$[Verification.Status.VERIFIED_REVIEW.ordinal()] = 2;
        $SwitchMap$com$civic$sip$data$model$Verification$Status$[Verification.Status.PENDING_MANUAL.ordinal()] = 3;
    }
}
