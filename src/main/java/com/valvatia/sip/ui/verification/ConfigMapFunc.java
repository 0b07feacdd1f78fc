/*
 * Step of the loading chain that copies the review issues into the presenter's result map. It
 * emits Unit, so the following steps get only a signal and not the list.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.data.model.ReviewIssue;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

/**
 * Keeps each review issue under its data key; a later issue of the same key replaces an earlier one.
 */
final class ConfigMapFunc<T, R> implements Func1 {
    final VerificationPresenter presenter;

    @NotNull
    public final Unit call(List<ReviewIssue> issues) {
        for (ReviewIssue issue : issues) {
            // An empty list leaves the map as it was, and entries whose keys are not in the list
            // stay in place.
            presenter.getCaptureResults().put(issue.getKey(), issue);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object call(Object it) {
        return call((List) it);
    }

    ConfigMapFunc(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
