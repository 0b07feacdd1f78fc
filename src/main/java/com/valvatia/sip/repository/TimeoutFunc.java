package com.valvatia.sip.repository;

import java.util.concurrent.TimeUnit;

import n.d.A;
import n.na;

final class TimeoutFunc<T, R> implements A<na<? extends Void>, na<?>> {
    /**
     * Holds no state, so one shared instance serves every caller. The 2-second value is fixed.
     */
    public static final TimeoutFunc INSTANCE = new TimeoutFunc<>();

    @Override
    public final na<? extends Void> call(na<? extends Void> input) {
        return input.e(2L, TimeUnit.SECONDS);
    }

    TimeoutFunc() {
    }
}
