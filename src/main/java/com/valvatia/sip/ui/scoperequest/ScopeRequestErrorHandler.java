/*
 * Maps a scope-request failure to a dialog title on the view: expired for SipRuntimeException, no
 * internet for ConnectionException and generic otherwise. Only the generic case records a debug
 * event, and every case is logged through Timber at the end.
 */
package com.valvatia.sip.ui.scoperequest;

import android.util.Log;

import com.valvatia.sip.app.R;
import com.valvatia.sip.error.SipRuntimeException;
import com.valvatia.sip.connection.ConnectionException;
import com.valvatia.sip.util.DebugEventLogger;

import rx.functions.Action1;

final class ScopeRequestErrorHandler<T> implements Action1<Throwable> {

    final ScopeRequestPresenter presenter;

    ScopeRequestErrorHandler(ScopeRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Throwable t) {
        if (t instanceof SipRuntimeException) {
            presenter.getView().showTitle(R.string.dialog_scope_request_expired);
        } else if (t instanceof ConnectionException) {
            presenter.getView().showTitle(R.string.dialog_scope_request_no_internet);
        } else {
            DebugEventLogger.Companion logger = DebugEventLogger.Companion;
            String message;
            // A null throwable fails both instanceof checks and lands here; both it and a
            // throwable with a null message give "no error message".
            if (t == null || (message = t.getMessage()) == null) {
                message = "no error message";
            }

            // The debug event carries the message and the full stack trace text.
            logger.logDebugEvent("ScopeRequestError", new kotlin.Pair[]{
                    kotlin.TuplesKt.to("error", message),
                    kotlin.TuplesKt.to("stackTrace", Log.getStackTraceString(t))});
            presenter.getView().showTitle(R.string.dialog_scope_request_generic);
        }

        timber.log.Timber.e(t);
    }
}
