package com.valvatia.sip.ui.verification;

import java.util.Map;


import org.jetbrains.annotations.NotNull;


import rx.Observable;
import rx.functions.Func1;

/**
 * The verification was sent: it is followed until the server decides it (true when verified).
 */
final class SubmitCaptureAction<T, R> implements Func1 {
    final VerificationPresenter presenter;

    @NotNull
    public final Observable<Boolean> call(Map<String, Object> reply) {
        return presenter.getDataManager().followVerification(presenter.getVerification());
    }

    @Override
    public Object call(Object it) {
        return call((Map) it);
    }

    SubmitCaptureAction(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
