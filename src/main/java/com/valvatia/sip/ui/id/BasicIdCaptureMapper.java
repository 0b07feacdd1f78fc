/*
 * Turns a GenericCaptured event into a presenter capture. call casts the raw input, passes the
 * event's capture to handleCapture as a CaptureObject, and emits Unit so later stages receive only
 * a signal.
 */
package com.valvatia.sip.ui.id;

import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.event.GenericCaptured;

import kotlin.Unit;

import rx.functions.Func1;

final class BasicIdCaptureMapper<T, R> implements Func1<T, R> {
    final VerificationPresenter presenter;

    public final void onBasicIdCaptured(GenericCaptured it) {
        presenter.handleCapture((CaptureObject) it.getCapture());
    }

    @Override
    public Object call(Object it) {
        // An input of any other type fails here with ClassCastException before handleCapture runs.
        onBasicIdCaptured((GenericCaptured) it);
        return Unit.INSTANCE;
    }

    BasicIdCaptureMapper(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
