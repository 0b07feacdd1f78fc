/*
 * Stateless error callback for the load chain that only logs the throwable.
 */
package com.valvatia.sip.ui.scanflow.edit;

final class LogErrorAction<T> implements rx.functions.Action1<Throwable> {
    public static final LogErrorAction INSTANCE = new LogErrorAction();

    @Override
    public final void call(Throwable th) {
        timber.log.Timber.e(th);
    }
}
