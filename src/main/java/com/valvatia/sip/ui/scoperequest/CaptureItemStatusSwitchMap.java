/*
 * Holds a table that turns a CaptureItemView.Status ordinal into a small case number: VERIFIED 1,
 * CAPTURED 2, FAILED 3, PENDING 4.
 */
package com.valvatia.sip.ui.scoperequest;

import com.valvatia.sip.ui.common.CaptureItemView;

/**
 * Ordinal lookup table for switches over capture item statuses.
 */
public final class CaptureItemStatusSwitchMap {
    /**
     * Sized by values().length so every ordinal is a valid index; any status not set in the static
     * block keeps the default 0, which matches none of the numbered cases.
     */
    public static final int[] $SwitchMap$com$civic$sip$ui$common$CaptureItemView$Status = new int[CaptureItemView.Status.values().length];

    static {
        $SwitchMap$com$civic$sip$ui$common$CaptureItemView$Status[CaptureItemView.Status.VERIFIED.ordinal()] = 1;
        $SwitchMap$com$civic$sip$ui$common$CaptureItemView$Status[CaptureItemView.Status.CAPTURED.ordinal()] = 2;
        $SwitchMap$com$civic$sip$ui$common$CaptureItemView$Status[CaptureItemView.Status.FAILED.ordinal()] = 3;
        $SwitchMap$com$civic$sip$ui$common$CaptureItemView$Status[CaptureItemView.Status.PENDING.ordinal()] = 4;
    }
}
