package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.response.VerifyByCodeResponse2;

/**
 * Saves the contact key and the server's verification id to preferences, then emits a fixed value
 * rather than the response.
 */
final class StoreContactFunc<T, R> implements n.d.A<T, R> {
    final CivicRepository service;
    final String contactKey;

    public final void storeContactData(VerifyByCodeResponse2 response) {
        this.service.getPrefsHelper().setContactKey(this.contactKey);
        this.service.getPrefsHelper().setVerificationId(response.getVerificationId());
    }

    @Override
    public Object call(Object value) {
        storeContactData((VerifyByCodeResponse2) value);
        return kotlin.ta.a;
    }

    StoreContactFunc(CivicRepository service, String contactKey) {
        this.service = service;
        this.contactKey = contactKey;
    }
}
