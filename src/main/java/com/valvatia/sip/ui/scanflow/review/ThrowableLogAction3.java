package com.valvatia.sip.ui.scanflow.review;

final class ThrowableLogAction3<T> implements rx.functions.Action1<Throwable> {
    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final ThrowableLogAction3 INSTANCE = new ThrowableLogAction3();

    ThrowableLogAction3() {
    }

    @Override
    public final void call(Throwable th) {
        timber.log.Timber.e(th);
    }
}
