/*
 * Table built once when the class loads and indexed by Verification.Status ordinal, so a switch
 * can test small ints: VERIFIED gives 1, VERIFIED_REVIEW gives 2 and PENDING_MANUAL gives 3.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.data.model.Verification;

// Maps Verification.Status values to switch case indices.
public final class VerificationStatusMapping {
   /**
    * One slot per Status constant; any status not set below keeps the int default 0.
    */
   public static final int[] $SwitchMap$com$civic$sip$data$model$Verification$Status = new int[Verification.Status.values().length];

   static {
      $SwitchMap$com$civic$sip$data$model$Verification$Status[Verification.Status.VERIFIED.ordinal()] = 1;
      $SwitchMap$com$civic$sip$data$model$Verification$Status[Verification.Status.VERIFIED_REVIEW.ordinal()] = 2;
      $SwitchMap$com$civic$sip$data$model$Verification$Status[Verification.Status.PENDING_MANUAL.ordinal()] = 3;
   }
}
