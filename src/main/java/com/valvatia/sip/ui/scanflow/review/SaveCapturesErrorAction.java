/*
 * Error callback for Rx subscriptions that records the throwable with Timber at error level and
 * swallows it, so the stream ends without raising it further.
 */
package com.valvatia.sip.ui.scanflow.review;

final class SaveCapturesErrorAction<T> implements rx.functions.Action1<Throwable> {
    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final SaveCapturesErrorAction INSTANCE = new SaveCapturesErrorAction();

    SaveCapturesErrorAction() {
    }

    @Override
    public final void call(Throwable th) {
        timber.log.Timber.e(th);
    }
}
