/*
 * Looks the key up in the presenter's capture results and, for an unfixed issue, saves a copy with
 * the fixed flag set to true, keeping id, key, issues and verification id.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.data.model.ReviewIssue;

import java.util.concurrent.Callable;

/**
 * Marks the review issue of a newly captured key as fixed: stored through the repository and kept
 * on the presenter. A key without an issue is left alone. Gives the key.
 */
final class IssueFixCallable implements Callable<String> {
    final VerificationPresenter presenter;
    final String key;

    @Override
    public final String call() {
        ReviewIssue issue = presenter.getCaptureResults().get(key);
        // An issue that is already fixed skips the save, so capturing the same key again writes
        // nothing more.
        if (issue != null && !issue.isFixed()) {
            ReviewIssue fixed = issue.copy(issue.getId(), issue.getKey(), issue.getIssues(), true, issue.getVerificationId());
            // The repository's returned issue, not the local copy, replaces the entry.
            presenter.getCaptureResults().put(key, presenter.getDataManager().saveVerificationIssue(fixed));
        }
        return key;
    }

    IssueFixCallable(VerificationPresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
}
