/*
 * Turns each ItemEvent into a presenter refreshView call and emits Unit. The event's contents are
 * not read; only the cast in call checks its type.
 */
package com.valvatia.sip.ui.id;

import com.valvatia.sip.event.ItemEvent;

import kotlin.Unit;

import rx.functions.Func1;

final class ReviewCompleteMapper<T, R> implements Func1<T, R> {
    final VerificationPresenter presenter;

    public final void onReviewCaptured(ItemEvent it) {
        presenter.refreshView();
    }

    @Override
    public Object call(Object it) {
        onReviewCaptured((ItemEvent) it);
        return Unit.INSTANCE;
    }

    ReviewCompleteMapper(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
