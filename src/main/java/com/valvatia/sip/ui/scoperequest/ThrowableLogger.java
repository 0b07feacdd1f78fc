/*
 * Shared stateless instance that passes each received throwable to Timber's error log.
 */
package com.valvatia.sip.ui.scoperequest;

import rx.functions.Action1;

final class ThrowableLogger<T> implements Action1<Throwable> {

    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    @Override
    public final void call(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }
}
