/*
 * Logs, through Timber, a throwable handed to an Rx subscription's error callback; the error is
 * neither rethrown nor shown.
 */
package com.valvatia.sip.ui.scanflow.review;

final class ReplacePageErrorAction<T> implements rx.functions.Action1<Throwable> {
    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final ReplacePageErrorAction INSTANCE = new ReplacePageErrorAction();

    ReplacePageErrorAction() {
    }

    @Override
    public final void call(Throwable th) {
        timber.log.Timber.e(th);
    }
}
