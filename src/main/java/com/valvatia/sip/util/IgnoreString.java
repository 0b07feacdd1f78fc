/*
 * One-argument Kotlin function object that takes a String and does nothing. The Object overload
 * casts its argument to String and returns Unit, and one INSTANCE is shared.
 */
package com.valvatia.sip.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class IgnoreString extends Lambda implements Function1 {
    public static final IgnoreString INSTANCE = new IgnoreString();

    public final void invoke(@NotNull String it) {
    }

    IgnoreString() {
        super(1);
    }

    @Override
    public Object invoke(final Object arg) {
        this.invoke((String)arg);
        return kotlin.Unit.INSTANCE;
    }
}
