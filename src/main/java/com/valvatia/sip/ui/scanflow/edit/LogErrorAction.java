package com.valvatia.sip.ui.scanflow.edit;

/**
 * Error action for loadImage; the view is not told of load failures.
 */
final class LogErrorAction<T> implements n.d.b_2<Throwable> {
    public static final LogErrorAction INSTANCE = new LogErrorAction();

    @Override
    public final void call(Throwable th) {
        o.a.c_2.b(th);
    }
}
