/*
 * Gson factory that returns the model class's own typeAdapter for four model types and null for
 * every other type; under Gson's factory contract, null passes the type on to the next registered
 * factory. The checks use isAssignableFrom, so subclasses of these models also get the parent's
 * adapter. They run in a fixed order, and the first match wins.
 */
package com.valvatia.sip.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import com.valvatia.sip.data.model.Email;
import com.valvatia.sip.data.model.OldScopeRequest;
import com.valvatia.sip.data.model.OldUserData;
import com.valvatia.sip.data.model.PhoneNumber;

public final class ModelTypeAdapterFactory extends TypeAdapterFactories {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (Email.class.isAssignableFrom(rawType)) {
            // The unchecked cast relies on rawType being Email or a subclass, which the
            // isAssignableFrom check above ensures.
            return (TypeAdapter<T>) Email.typeAdapter(gson);
        } else if (OldUserData.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) OldUserData.typeAdapter(gson);
        } else if (PhoneNumber.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PhoneNumber.typeAdapter(gson);
        } else if (OldScopeRequest.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) OldScopeRequest.typeAdapter(gson);
        }
        return null;
    }
}
