/*
 * Saves a verified phone contact: once a VerifyByCodeResponse arrives, it stores the phone number
 * and the response's verification id in the preferences helper, then returns Unit.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.PhoneNumber;
import com.valvatia.sip.data.model.response.VerifyByCodeResponse;

import kotlin.Unit;
import rx.functions.Func1;

final class PhoneNumberSaver<T, R> implements Func1<T, R> {
    final CivicRepository repository;
    final PhoneNumber phoneNumber;

    public final void saveContact(VerifyByCodeResponse response) {
        // Country code and number are joined with "@", so country code "44" and number
        // "7700900123" are stored as "44@7700900123".
        this.repository.getPrefsHelper().setPhoneNumber(phoneNumber.countryCode() + "@" + phoneNumber.number());
        this.repository.getPrefsHelper().setVerificationId(response.getVerificationId());
    }

    @Override
    public Object call(Object o) {
        saveContact((VerifyByCodeResponse) o);
        return Unit.INSTANCE;
    }

    PhoneNumberSaver(CivicRepository repository, PhoneNumber phoneNumber) {
        this.repository = repository;
        this.phoneNumber = phoneNumber;
    }
}
