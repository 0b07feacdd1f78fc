package com.valvatia.sip.util;

import c.g.a.a.j.OnSuccessListener;

import com.google.android.gms.safetynet.SafetyNetApi;

import o.a.c_2;

final class SafetyNetSuccessListener<TResult> implements OnSuccessListener<SafetyNetApi.AttestationResponse> {
    public static final SafetyNetSuccessListener INSTANCE = new SafetyNetSuccessListener<>();

    @Override
    public final void onSuccess(SafetyNetApi.AttestationResponse attestationResponse) {
        // The attestation result is only passed to c_2.a and is not handed on to the listener.
        String result = attestationResponse.b();
        String resultInfo = "Success! SafetyNet result:\n" + result + "\n";
        c_2.a(resultInfo, new Object[0]);
        // The success listener always receives this fixed text, never the attestation result.
        SafetyNetChecker.getSuccessListener(SafetyNetChecker.instance).invoke("Success on SafetyNet Api Call");
    }
}
