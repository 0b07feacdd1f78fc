/*
 * Turns a stored capture into a one-item Observable that, once subscribed, runs IssueFixCallable
 * for the capture's key and emits that key.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.data.model.CaptureObject;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.functions.Func1;

/**
 * A new capture fixes the review issue of its key: the issue is stored as fixed and kept. Gives the key.
 */
final class GenericCaptureFlatMapFunc<T, R> implements Func1 {
    final VerificationPresenter presenter;

    @NotNull
    public final Observable<String> call(CaptureObject it) {
        // fromCallable defers the repository write until subscription, so calling this method
        // alone saves nothing.
        return Observable.fromCallable(new IssueFixCallable(presenter, it.getCaptureKey()));
    }

    @Override
    public Object call(Object it) {
        return call((CaptureObject) it);
    }

    GenericCaptureFlatMapFunc(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
