/*
 * Stateless Rx error handler that only logs the throwable through Timber. INSTANCE is a shared
 * single copy.
 */
package com.valvatia.sip.ui.scanflow.review;

final class ThrowableLogAction<T> implements rx.functions.Action1<Throwable> {
    public static final ThrowableLogAction INSTANCE = new ThrowableLogAction();

    ThrowableLogAction() {
    }

    @Override
    public final void call(Throwable th) {
        timber.log.Timber.e(th);
    }
}
