/*
 * Saves the outcome of sending an email code: the contact key is stored as the email preference,
 * and the response's verification id is stored beside it. The mapped value is Unit, so later steps
 * learn only that the save finished.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.response.VerifyByCodeResponse;

final class StoreContactFunc<T, R> implements rx.functions.Func1<T, R> {
    final CivicRepository service;
    final String contactKey;

    public final void storeContactData(VerifyByCodeResponse response) {
        this.service.getPrefsHelper().setEmail(this.contactKey);
        this.service.getPrefsHelper().setVerificationId(response.getVerificationId());
    }

    @Override
    public Object call(Object value) {
        // The cast fails unless the value is a VerifyByCodeResponse.
        storeContactData((VerifyByCodeResponse) value);
        return kotlin.Unit.INSTANCE;
    }

    StoreContactFunc(CivicRepository service, String contactKey) {
        this.service = service;
        this.contactKey = contactKey;
    }
}
