/*
 * Shared error callback that logs any Throwable through Timber; a single INSTANCE is built in the
 * static block and reused.
 */
package com.valvatia.sip.ui.scanflow.review;

import rx.functions.Action1;

final class ErrorLogAction<T> implements Action1<Throwable> {
    public static final ErrorLogAction INSTANCE;

    @Override
    public final void call(Throwable it) {
        timber.log.Timber.e(it);
    }

    static {
        ErrorLogAction instance = new ErrorLogAction();
        INSTANCE = instance;
    }
}
