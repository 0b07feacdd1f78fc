/*
 * Turns an IdentityFlowCapture event into a presenter capture. call casts the raw input, passes
 * the event's identity capture to handleCapture as a CaptureObject, and emits Unit as a plain
 * signal.
 */
package com.valvatia.sip.ui.id;

import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.event.IdentityFlowCapture;

import kotlin.Unit;

import rx.functions.Func1;

final class GenericDocumentCaptureMapper<T, R> implements Func1<T, R> {
    final VerificationPresenter presenter;

    public final void onDocumentCaptured(IdentityFlowCapture it) {
        presenter.handleCapture((CaptureObject) it.getIdentityCapture());
    }

    @Override
    public Object call(Object it) {
        // An input of any other type fails here with ClassCastException before handleCapture runs.
        onDocumentCaptured((IdentityFlowCapture) it);
        return Unit.INSTANCE;
    }

    GenericDocumentCaptureMapper(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
