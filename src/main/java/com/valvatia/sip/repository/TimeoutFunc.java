/*
 * Stateless Rx transformer that shifts each item of the given observable two seconds later;
 * INSTANCE holds no state, so it can be reused.
 */
package com.valvatia.sip.repository;

import java.util.concurrent.TimeUnit;

import rx.functions.Func1;
import rx.Observable;

final class TimeoutFunc<T, R> implements Func1<Observable<? extends Void>, Observable<?>> {
    public static final TimeoutFunc INSTANCE = new TimeoutFunc<>();

    @Override
    public final Observable<? extends Void> call(Observable<? extends Void> input) {
        return input.delay(2L, TimeUnit.SECONDS);
    }

    TimeoutFunc() {
    }
}
