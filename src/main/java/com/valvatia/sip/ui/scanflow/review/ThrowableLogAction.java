package com.valvatia.sip.ui.scanflow.review;

final class ThrowableLogAction<T> implements n.d.b_2<Throwable> {
    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final ThrowableLogAction INSTANCE = new ThrowableLogAction();

    ThrowableLogAction() {
    }

    @Override
    public final void call(Throwable th) {
        o.a.c_2.b(th);
    }
}
