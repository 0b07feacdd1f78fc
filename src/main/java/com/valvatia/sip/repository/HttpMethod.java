/*
 * Lists the two HTTP verbs the repository's request call accepts, each carrying its wire name as
 * key.
 */
package com.valvatia.sip.repository;

import org.jetbrains.annotations.NotNull;

public enum HttpMethod {
    GET("GET"),
    POST("POST");


    @NotNull
    private final String key;

    HttpMethod(@NotNull String key) {
        this.key = key;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }
}
