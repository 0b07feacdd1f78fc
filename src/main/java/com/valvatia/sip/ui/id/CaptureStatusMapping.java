/*
 * Gives four CaptureItemView statuses small case numbers for switch code: VERIFIED 1, CAPTURED 2,
 * FAILED 3, PENDING 4.
 */
package com.valvatia.sip.ui.id;

import com.valvatia.sip.ui.common.CaptureItemView;

/** Ordinal lookup table for switching over capture item statuses. */
public final class CaptureStatusMapping {
    /**
     * Sized to the whole enum and indexed by ordinal, so any status not set in the static block
     * keeps the default 0. The ordinals are computed when the class loads.
     */
    public static final int[] $SwitchMap$com$civic$sip$ui$common$CaptureItemView$Status = new int[CaptureItemView.Status.values().length];

    static {
        $SwitchMap$com$civic$sip$ui$common$CaptureItemView$Status[CaptureItemView.Status.VERIFIED.ordinal()] = 1;
        $SwitchMap$com$civic$sip$ui$common$CaptureItemView$Status[CaptureItemView.Status.CAPTURED.ordinal()] = 2;
        $SwitchMap$com$civic$sip$ui$common$CaptureItemView$Status[CaptureItemView.Status.FAILED.ordinal()] = 3;
        $SwitchMap$com$civic$sip$ui$common$CaptureItemView$Status[CaptureItemView.Status.PENDING.ordinal()] = 4;
    }
}
