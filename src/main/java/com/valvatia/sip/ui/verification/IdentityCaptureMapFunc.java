/*
 * Takes an identity flow capture event, stores its capture in the presenter's capture map and
 * passes the capture on, so later steps and the submit step see the newest capture of each key.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.event.IdentityFlowCapture;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

/**
 * Keeps the captured identity document under its data key, replacing an earlier capture of that key.
 */
final class IdentityCaptureMapFunc<T, R> implements Func1 {
    final VerificationPresenter presenter;

    @NotNull
    public final CaptureObject call(IdentityFlowCapture it) {
        CaptureObject capture = it.getCapture();
        // A plain map put by capture key: a second capture of key A overwrites the first instead
        // of adding beside it.
        presenter.getCaptureObjects().put(capture.getCaptureKey(), capture);
        return capture;
    }

    @Override
    public Object call(Object it) {
        return call((IdentityFlowCapture) it);
    }

    IdentityCaptureMapFunc(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
