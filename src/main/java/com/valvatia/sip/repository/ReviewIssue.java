/*
 * Enum with one issue code, review_rejected, which ReviewRejectionHandler stores as the issue list
 * of a rejected item.
 */
package com.valvatia.sip.repository;

public enum ReviewIssue {
    REVIEW_REJECTED("review_rejected");

    private final String issue;

    ReviewIssue(String issue) {
        this.issue = issue;
    }

    public final String getIssue() {
        return this.issue;
    }
}
