/*
 * Kotlin progress callback: passes each progress value unchanged to the view's showStep.
 */
package com.valvatia.sip.ui.verification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the upload's progress (the percentage of all documents) on the uploading view.
 */
final class UploadCapturesFunc implements Function1<Integer, Unit> {
    final VerificationPresenter presenter;

    @Override
    public Unit invoke(Integer progress) {
        presenter.getView().showStep(progress);
        // A Kotlin Function1 returning Unit must still return a value, hence the singleton.
        return Unit.INSTANCE;
    }

    UploadCapturesFunc(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
