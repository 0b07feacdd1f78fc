package com.valvatia.sip.util;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.gms.safetynet.SafetyNetApi;

import timber.log.Timber;

final class SafetyNetSuccessListener<TResult> implements OnSuccessListener<SafetyNetApi.AttestationResponse> {
    public static final SafetyNetSuccessListener INSTANCE = new SafetyNetSuccessListener<>();

    @Override
    public final void onSuccess(SafetyNetApi.AttestationResponse attestationResponse) {
        // The attestation result is only passed to Timber.d and is not handed on to the listener.
        String result = attestationResponse.getJwsResult();
        String resultInfo = "Success! SafetyNet result:\n" + result + "\n";
        Timber.d(resultInfo, new Object[0]);
        // The success listener always receives this fixed text, never the attestation result.
        SafetyNetChecker.INSTANCE.getSuccessListener().invoke("Success on SafetyNet Api Call");
    }
}
