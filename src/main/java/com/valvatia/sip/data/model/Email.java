/*
 * A value type for an e-mail address, built by create and read or written by Gson through
 * typeAdapter.
 */
package com.valvatia.sip.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The user's e-mail address, kept as its two parts.
 */
public abstract class Email {

    public abstract String user();

    public abstract String domain();

    public static Email create(String user, String domain) {
        return new AutoValue_Email(user, domain);
    }

    public static TypeAdapter<Email> typeAdapter(Gson gson) {
        return new AutoValue_Email.GsonTypeAdapter(gson);
    }

    @Override
    public String toString() {
        return user() + "@" + domain();
    }
}
