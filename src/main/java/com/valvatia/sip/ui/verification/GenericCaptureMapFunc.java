/*
 * Takes a generic capture event, stores its capture in the presenter's capture map and passes the
 * capture on, so later steps and the submit step see the newest capture of each key.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.event.GenericCaptured;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

/**
 * Keeps the captured document under its data key, replacing an earlier capture of that key.
 */
final class GenericCaptureMapFunc<T, R> implements Func1 {
    final VerificationPresenter presenter;

    @NotNull
    public final CaptureObject call(GenericCaptured it) {
        CaptureObject capture = it.getCapture();
        // A plain map put by capture key: a second capture of key A overwrites the first instead
        // of adding beside it.
        presenter.getCaptureObjects().put(capture.getCaptureKey(), capture);
        return capture;
    }

    @Override
    public Object call(Object it) {
        return call((GenericCaptured) it);
    }

    GenericCaptureMapFunc(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
