package com.valvatia.sip.repository;

import java.util.concurrent.Callable;

/**
 * Does nothing and returns kotlin.ta.a; ValidationGate uses it for its false branch.
 */
final class EmptyCallable<V> implements Callable<kotlin.ta> {
    public static final EmptyCallable INSTANCE = new EmptyCallable();

    EmptyCallable() {
    }

    @Override
    public kotlin.ta call() {
        execute();
        return kotlin.ta.a;
    }

    public final void execute() {
    }
}
