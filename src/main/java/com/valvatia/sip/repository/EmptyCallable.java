package com.valvatia.sip.repository;

import java.util.concurrent.Callable;

/**
 * Does nothing and returns kotlin.Unit.INSTANCE; ValidationGate uses it for its false branch.
 */
final class EmptyCallable<V> implements Callable<kotlin.Unit> {
    public static final EmptyCallable INSTANCE = new EmptyCallable();

    EmptyCallable() {
    }

    @Override
    public kotlin.Unit call() {
        execute();
        return kotlin.Unit.INSTANCE;
    }

    public final void execute() {
    }
}
