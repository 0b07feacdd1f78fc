package com.valvatia.sip.ui.id;

import rx.functions.Action1;

final class ErrorLogger<T> implements Action1<Throwable> {
    /**
     * Shared stateless instance. It only forwards the error to Timber.e.
     */
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void call(Throwable it) {
        timber.log.Timber.e(it);
    }

    ErrorLogger() {
    }
}
