/*
 * Kotlin Lambda of arity one whose typed invoke discards a String. The Object entry point casts,
 * calls that overload and returns Unit, and callers share the INSTANCE.
 */
package com.valvatia.sip.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class IgnoreStringThird extends Lambda implements Function1 {
    public static final IgnoreStringThird INSTANCE = new IgnoreStringThird();

    public final void invoke(@NotNull String it) {
    }

    IgnoreStringThird() {
        super(1);
    }

    @Override
    public Object invoke(final Object arg) {
        this.invoke((String)arg);
        return kotlin.Unit.INSTANCE;
    }
}
