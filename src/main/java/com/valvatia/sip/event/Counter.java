package com.valvatia.sip.event;

/**
 * Used to keep track of an arbitrary counter.
 */
public final class Counter {
    private final int count;

    public Counter(int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }
}
