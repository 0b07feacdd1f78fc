/*
 * Step of the loading chain that merges the stored captures into the presenter's capture map. It
 * then returns a deferred Observable that asks the data manager for this verification's review
 * issues.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.data.model.ReviewIssue;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.functions.Func1;

/**
 * Keeps the verification's stored captures by data key, then loads its review issues.
 */
final class ConfigDependencyAction<T, R> implements Func1 {
    final VerificationPresenter presenter;

    @NotNull
    public final Observable<List<ReviewIssue>> call(Map<String, CaptureObject> captures) {
        presenter.getCaptureObjects().putAll(captures);
        // The id is read when this step runs, not inside the callable; getId() must not be null
        // here or longValue throws.
        long verificationId = presenter.getVerification().getId().longValue();
        // fromCallable waits until subscription to run the query, and any exception the query
        // throws reaches subscribers as onError.
        return Observable.fromCallable(() -> presenter.getDataManager().getIssuesByVerificationId(verificationId));
    }

    @Override
    public Object call(Object it) {
        return call((Map) it);
    }

    ConfigDependencyAction(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
