/*
 * Third submit step: takes the server's reply map, builds a submitted copy of the presenter's
 * verification, stores it, makes the stored copy current and then follows it; SubmitMapFunc takes
 * the Boolean this stream gives.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.data.model.Verification;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.functions.Func1;

/**
 * The verification was sent: it is kept as submitted under the id the server gave it, then
 * followed until the server decides it (true when verified).
 */
final class SubmitCaptureAction<T, R> implements Func1 {
    final VerificationPresenter presenter;

    @NotNull
    public final Observable<Boolean> call(Map<String, Object> reply) {
        // A reply without verificationId leaves the id as it was and changes only the submitted
        // flag; a reply holding 42 sets the id to "42" through toString.
        Object remoteId = reply.get("verificationId");
        // Bits set in the mask keep the current value: only the id (2) and the submitted flag (16) change.
        Verification sent = Verification.copyWithDefaults(presenter.getVerification(), null,
                remoteId == null ? null : remoteId.toString(), null, null, true, null, null, null, null,
                remoteId == null ? ~16 : ~(2 | 16), null);
        return presenter.getDataManager().updateVerification(sent)
                .flatMap(stored -> {
                    // Set before following, so that SubmitMapFunc later reads the id of the stored
                    // copy.
                    presenter.setVerification(stored);
                    return presenter.getDataManager().followVerification(stored);
                });
    }

    @Override
    public Object call(Object it) {
        return call((Map) it);
    }

    SubmitCaptureAction(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
