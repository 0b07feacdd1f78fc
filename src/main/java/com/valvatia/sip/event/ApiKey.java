/*
 * Immutable holder for a single key string, which is rejected at construction when null; getKey
 * returns it unchanged.
 */
package com.valvatia.sip.event;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ApiKey {
    private final String key;

    public ApiKey(@NotNull String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        this.key = key;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }
}
