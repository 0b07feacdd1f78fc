/*
 * Immutable holder for one code string; the Kotlin intrinsic check rejects null at construction,
 * and getCode returns the stored value.
 */
package com.valvatia.sip.event;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Carries a verification code.
 */
public final class VerificationCode {
    private final String code;

    public VerificationCode(@NotNull String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        this.code = code;
    }

    @NotNull
    public final String getCode() {
        return this.code;
    }
}
