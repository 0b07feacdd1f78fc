/*
 * Maps a key from the identity stream to whether the presenter's capture keys contain it; every
 * key gives a Boolean, and IdentityCaptureNextAction redraws only on true.
 */
package com.valvatia.sip.ui.verification;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

/**
 * Whether the captured key is one this verification needs, so that its rows are drawn again.
 */
final class IdentityCaptureFilterFunc<T, R> implements Func1 {
    final VerificationPresenter presenter;

    @NotNull
    public final Boolean call(String it) {
        return presenter.getCaptureKeys().contains(it);
    }

    /**
     * Raw Func1 entry point: a non-String item fails here with ClassCastException.
     */
    @Override
    public Object call(Object it) {
        return call((String) it);
    }

    IdentityCaptureFilterFunc(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
