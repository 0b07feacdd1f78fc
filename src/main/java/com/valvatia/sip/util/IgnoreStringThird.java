package com.valvatia.sip.util;

import kotlin.l.a.Function1;
import kotlin.l.b.Lambda;

import l.c.a.NotNull;

/**
 * A no-op one-argument function on a String, shared through INSTANCE; it holds no state.
 */
final class IgnoreStringThird extends Lambda implements Function1 {
    public static final IgnoreStringThird INSTANCE = new IgnoreStringThird();

    public final void invoke(@NotNull String it) {
    }

    IgnoreStringThird() {
        super(1);
    }

    @Override
    public Object invoke(final Object arg) {
        // A non-String argument fails the cast with ClassCastException.
        this.invoke((String)arg);
        return kotlin.Unit.INSTANCE;
    }
}
