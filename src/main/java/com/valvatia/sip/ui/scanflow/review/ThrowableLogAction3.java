package com.valvatia.sip.ui.scanflow.review;

final class ThrowableLogAction3<T> implements n.d.b_2<Throwable> {
    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final ThrowableLogAction3 INSTANCE = new ThrowableLogAction3();

    ThrowableLogAction3() {
    }

    @Override
    public final void call(Throwable th) {
        o.a.c_2.b(th);
    }
}
