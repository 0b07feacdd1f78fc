/*
 * Checked exception carrying a required message. Because super(message) must run first, the Kotlin
 * intrinsic null check runs after it, and getMessage returns the stored string.
 */
package com.valvatia.sip.error;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SipException extends Exception {

    @NotNull
    private final String message;

    public SipException(@NotNull String message) {
        super(message);
        Intrinsics.checkParameterIsNotNull(message, "message");
        this.message = message;
    }

    @NotNull
    public String getMessage() {
        return this.message;
    }
}
