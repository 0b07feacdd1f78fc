/*
 * First submit step: makes the loaded verification current on the presenter and looks up its
 * Service by the service identifier; SubmitRefAction takes that Service.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.data.model.response.Service;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.functions.Func1;

/**
 * Keeps the stored verification on the presenter and looks up the service that verifies it.
 */
final class SubmitLoadAction<T, R> implements Func1 {
    final VerificationPresenter presenter;

    @NotNull
    public final Observable<Service> call(Verification verification) {
        // Set before the lookup because SubmitRefAction reads the verification back from the
        // presenter, not from its input.
        presenter.setVerification(verification);
        return presenter.getDataManager().getService(verification.getServiceIdentifier());
    }

    @Override
    public Object call(Object it) {
        return call((Verification) it);
    }

    SubmitLoadAction(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
