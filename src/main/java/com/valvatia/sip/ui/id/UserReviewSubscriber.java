/*
 * Opens the data review screen for one item once its Verification has been looked up, or reports
 * that the lookup found nothing.
 */
package com.valvatia.sip.ui.id;

import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.ui.common.VerificationItem;

import rx.functions.Action1;

final class UserReviewSubscriber<T> implements Action1<Verification> {
    final VerificationPresenter presenter;

    final long verificationId;

    final VerificationItem item;

    @Override
    public final void call(Verification it) {
        // A null Verification means not found. For example, id 7 and key k give the message
        // "Verification 7 (item: k) not found for user review flow".
        if (it == null) {
            presenter.getView()
                    .showMessage("Verification " + verificationId + " (item: " + item.getKey() + ") not found for user review flow");
        } else {
            presenter.getView().openDataReview(item.getKey(), it.getVerificationId());
        }
    }

    UserReviewSubscriber(VerificationPresenter verificationPresenter, long id, VerificationItem verificationItem) {
        presenter = verificationPresenter;
        verificationId = id;
        item = verificationItem;
    }
}
