/*
 * Shared Google Play services failure callback for SafetyNet calls. It logs the error at debug
 * level, including the readable status-code name when the failure is an ApiException, then
 * notifies the fail listener held by SafetyNetChecker.
 */
package com.valvatia.sip.util;

import com.google.android.gms.tasks.OnFailureListener;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

final class SafetyNetFailureListener implements OnFailureListener {
    public static final SafetyNetFailureListener INSTANCE = new SafetyNetFailureListener();

    @Override
    public final void onFailure(@NotNull Exception e) {
        String stringBuilder;
        if (e instanceof ApiException) {
            stringBuilder = "Error: " + CommonStatusCodes.getStatusCodeString(((ApiException) e).getStatusCode()) + ": " + e.getMessage();
            Timber.d(stringBuilder, new Object[0]);
        } else {
            stringBuilder = "ERROR! " + e.getMessage();
            Timber.d(stringBuilder, new Object[0]);
        }
        // Runs on both branches, so the listener always receives the same fixed message whatever
        // the exception type.
        SafetyNetChecker.INSTANCE.getFailListener().invoke("Error on SafetyNet API call");
    }
}
