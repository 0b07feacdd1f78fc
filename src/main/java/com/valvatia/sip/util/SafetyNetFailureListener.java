package com.valvatia.sip.util;

import c.g.a.a.j.OnFailureListener;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;

import l.c.a.NotNull;

import o.a.c_2;

final class SafetyNetFailureListener implements OnFailureListener {
    public static final SafetyNetFailureListener INSTANCE = new SafetyNetFailureListener();

    @Override
    public final void onFailure(@NotNull Exception e) {
        String stringBuilder;
        // For ApiException, the numeric status code is turned into its readable name before the
        // message.
        if (e instanceof ApiException) {
            stringBuilder = "Error: " + CommonStatusCodes.getStatusCodeString(((ApiException) e).getStatusCode()) + ": " + e.getMessage();
            c_2.a(stringBuilder, new Object[0]);
        } else {
            stringBuilder = "ERROR! " + e.getMessage();
            c_2.a(stringBuilder, new Object[0]);
        }
        // The fail listener always gets this fixed text, never the exception message shown above.
        SafetyNetChecker.getFailListener(SafetyNetChecker.instance).invoke("Error on SafetyNet API call");
    }
}
