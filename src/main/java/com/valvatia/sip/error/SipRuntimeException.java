/*
 * Unchecked counterpart of the checked variant. It takes a message that must not be null, checked
 * by the Kotlin intrinsic after super(message) runs, and getMessage returns that same string.
 */
package com.valvatia.sip.error;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SipRuntimeException extends RuntimeException {

    @NotNull
    private final String message;

    public SipRuntimeException(@NotNull String message) {
        super(message);
        Intrinsics.checkParameterIsNotNull(message, "message");
        this.message = message;
    }

    @NotNull
    public String getMessage() {
        return this.message;
    }
}
