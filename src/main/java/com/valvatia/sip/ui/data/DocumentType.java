/*
 * Lists the supported identity document kinds, each with a fixed string key such as
 * "documents.passport" that getKey returns; the constructor rejects a null key.
 */
package com.valvatia.sip.ui.data;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public enum DocumentType {
    PASSPORT("documents.passport"),
    DRIVER_LICENSE("documents.driversLicense"),
    IDENTITY_CARD("documents.idCard"),
    UTILITY_BILL("documents.utilityBill");

    @NotNull
    private final String key;

    DocumentType(@NotNull String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        this.key = key;
    }

    @NotNull
    public final String getKey() {
        return key;
    }
}
