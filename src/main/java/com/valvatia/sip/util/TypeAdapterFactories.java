package com.valvatia.sip.util;

import c.g.c.TypeAdapterFactory;

public abstract class TypeAdapterFactories implements TypeAdapterFactory {

    /**
     * Each call returns a new ModelTypeAdapterFactory instance.
     */
    public static TypeAdapterFactory newFactory() {
        return new ModelTypeAdapterFactory();
    }

}
