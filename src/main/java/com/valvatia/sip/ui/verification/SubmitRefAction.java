/*
 * Second submit step: given the Service, records it and the verification's last update in two
 * ObjectRef holders shared with SubmitSuccessAction and SubmitErrorAction, then sends the
 * verification with the presenter's capture map; SubmitCaptureAction takes the reply map.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.data.model.response.Service;

import java.util.Map;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.functions.Func1;

/**
 * Notes the service (the provider) and when the verification was last updated, then sends the
 * verification with the presenter's captures.
 */
final class SubmitRefAction<T, R> implements Func1 {
    final VerificationPresenter presenter;
    final Ref.ObjectRef provider;
    final Ref.ObjectRef creationDate;

    @NotNull
    public final Observable<Map<String, Object>> call(Service service) {
        Verification verification = presenter.getVerification();
        // Written here and read later: SubmitSuccessAction casts provider.element back to Service
        // and creationDate.element to Date.
        provider.element = service;
        creationDate.element = verification.getLastUpdate();
        // The capture map is read at send time, so it holds whatever the capture streams have
        // stored up to now.
        return presenter.getDataManager().submitVerification(verification, service, presenter.getCaptureObjects());
    }

    @Override
    public Object call(Object it) {
        return call((Service) it);
    }

    SubmitRefAction(VerificationPresenter verificationPresenter, Ref.ObjectRef provider, Ref.ObjectRef creationDate) {
        presenter = verificationPresenter;
        this.provider = provider;
        this.creationDate = creationDate;
    }
}
