package com.valvatia.sip.ui.scanflow.review;

final class ThrowableLogAction2<T> implements rx.functions.Action1<Throwable> {
    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final ThrowableLogAction2 INSTANCE = new ThrowableLogAction2();

    ThrowableLogAction2() {
    }

    @Override
    public final void call(Throwable th) {
        timber.log.Timber.e(th);
    }
}
