/*
 * A read-only view of a user data entry in the older JSON form, with DataField's key, value and
 * scope. It is read by Gson through typeAdapter and offers no factory.
 */
package com.valvatia.sip.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A user data entry in the JSON form of older versions: key, value and scope.
 */
public abstract class OldUserData {

    public abstract String key();

    public abstract String value();

    public abstract String scope();

    public static TypeAdapter<OldUserData> typeAdapter(Gson gson) {
        return new AutoValue_OldUserData.GsonTypeAdapter(gson);
    }
}
