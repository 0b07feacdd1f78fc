/*
 * A value type for a phone number, built by create and read or written by Gson through
 * typeAdapter.
 */
package com.valvatia.sip.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The user's phone number: the country calling code and the national number, both digits only.
 */
public abstract class PhoneNumber {

    public abstract String countryCode();

    public abstract String number();

    public static PhoneNumber create(String countryCode, String number) {
        return new AutoValue_PhoneNumber(countryCode, number);
    }

    public static TypeAdapter<PhoneNumber> typeAdapter(Gson gson) {
        return new AutoValue_PhoneNumber.GsonTypeAdapter(gson);
    }

    /** The full number in E.164 form, e.g. "+14155550100". */
    @Override
    public String toString() {
        // Plain concatenation with no checks: countryCode "1" with number "5550100" gives
        // "+15550100".
        return "+" + countryCode() + number();
    }
}
