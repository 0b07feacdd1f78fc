package com.valvatia.sip.util;

import kotlin.l.a.Function1;
import kotlin.l.b.Lambda;

import l.c.a.NotNull;

/**
 * A no-op one-argument function on a String, shared through INSTANCE.
 */
final class IgnoreString extends Lambda implements Function1 {
    public static final IgnoreString INSTANCE = new IgnoreString();

    public final void invoke(@NotNull String it) {
    }

    IgnoreString() {
        // Arity 1 matches Function1.
        super(1);
    }

    @Override
    public Object invoke(final Object arg) {
        // A non-String argument fails the cast with ClassCastException.
        this.invoke((String)arg);
        return kotlin.Unit.INSTANCE;
    }
}
