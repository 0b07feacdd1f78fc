/*
 * Immutable holder for one Address. The constructor fails at once on null through the Kotlin
 * intrinsic check, and getAddress returns the stored reference unchanged.
 */
package com.valvatia.sip.event;

import com.valvatia.sip.data.model.Address;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Carries an address that was captured.
 */
public final class AddressCaptured {
    private final Address address;

    public AddressCaptured(@NotNull Address address) {
        Intrinsics.checkParameterIsNotNull(address, "address");
        this.address = address;
    }

    @NotNull
    public final Address getAddress() {
        return this.address;
    }
}
