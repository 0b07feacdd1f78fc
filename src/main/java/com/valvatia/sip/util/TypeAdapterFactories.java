/*
 * newFactory returns a fresh ModelTypeAdapterFactory on each call, typed as Gson's
 * TypeAdapterFactory interface.
 */
package com.valvatia.sip.util;

import com.google.gson.TypeAdapterFactory;

public abstract class TypeAdapterFactories implements TypeAdapterFactory {

    public static TypeAdapterFactory newFactory() {
        return new ModelTypeAdapterFactory();
    }

}
