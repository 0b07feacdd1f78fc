/*
 * Names the two data scopes, PLATFORM and CERTIFICATES, each getScope value spelled exactly as its
 * constant name.
 */
package com.valvatia.sip.repository;

import org.jetbrains.annotations.NotNull;

public enum ScopeType {
    PLATFORM("PLATFORM"),
    CERTIFICATES("CERTIFICATES");


    @NotNull
    private final String scope;

    ScopeType(@NotNull String scope) {
        this.scope = scope;
    }

    @NotNull
    public final String getScope() {
        return this.scope;
    }
}
