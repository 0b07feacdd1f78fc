package com.valvatia.sip.ui.id;

import com.valvatia.sip.data.model.UserData;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.repository.ReviewIssue;
import com.valvatia.sip.ui.verification.VerificationConfigFactory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

/**
 * Chooses the verification screen mode from the user data's issues.
 */
final class DataReviewRouter<T> implements Action1<Verification> {
    final VerificationPresenter presenter;

    final UserData userData;

    @Override
    public final void call(Verification verification) {
        // DataReview is used only for non-null userData with exactly one issue that matches
        // REVIEW_REJECTED's issue. Null data, no issues or several issues all open
        // RejectedVerification.
        if (userData != null && userData.getIssues()
                                       .size() == 1 && Intrinsics.areEqual((Object) ((String) CollectionsKt.first(userData.getIssues())), (Object) ReviewIssue.REVIEW_REJECTED.getIssue())) {
            presenter.getView()
                    .openVerification(verification.getVerificationId(), VerificationConfigFactory.Mode.DataReview);
        } else {
            presenter.getView()
                    .openVerification(verification.getVerificationId(), VerificationConfigFactory.Mode.RejectedVerification);
        }
    }

    DataReviewRouter(VerificationPresenter verificationPresenter, UserData data) {
        presenter = verificationPresenter;
        userData = data;
    }
}
