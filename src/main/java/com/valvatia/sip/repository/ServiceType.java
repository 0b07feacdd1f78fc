/*
 * Names the two backend services a request can target; each key is spelled exactly as its
 * constant, and UVService's key is also passed when creating certificates.
 */
package com.valvatia.sip.repository;

import org.jetbrains.annotations.NotNull;

public enum ServiceType {
    UVService("UVService"),
    MobileService("MobileService");


    @NotNull
    private final String key;

    ServiceType(@NotNull String key) {
        this.key = key;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }
}
