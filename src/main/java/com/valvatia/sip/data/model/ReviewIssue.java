/*
 * An immutable verification_issue row tying one data key's review problems to a verification. It
 * is changed by copying. copy takes every value, and copy$default takes a bit mask choosing which
 * values come from the existing row.
 */
package com.valvatia.sip.data.model;

import com.valvatia.sip.database.Identifiable;

import java.util.List;

/**
 * Issues the backend's review found with one data key of a verification, and whether the user has
 * fixed them (table verification_issue).
 */
public final class ReviewIssue implements Identifiable {
    /**
     * Null for a row not yet stored.
     */
    private final Long id;
    private final String key;
    /**
     * Held as given; the constructor keeps the caller's list rather than a copy.
     */
    private final List<String> issues;
    private final boolean fixed;
    /**
     * The verification this issue belongs to, a primitive so never null.
     */
    private final long verificationId;

    public ReviewIssue(Long id, String key, List<String> issues, boolean fixed, long verificationId) {
        this.id = id;
        this.key = key;
        this.issues = issues;
        this.fixed = fixed;
        this.verificationId = verificationId;
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public List<String> getIssues() {
        return issues;
    }

    public boolean isFixed() {
        return fixed;
    }

    public long getVerificationId() {
        return verificationId;
    }

    public ReviewIssue copy(Long id, String key, List<String> issues, boolean fixed, long verificationId) {
        return new ReviewIssue(id, key, issues, fixed, verificationId);
    }

    // A set bit in mask (bit 0 = id ... bit 4 = verificationId) keeps the current value.
    public static ReviewIssue copy$default(ReviewIssue r, Long id, String key, List<String> issues, boolean fixed, long verificationId, int mask, Object marker) {
        // To mark an issue fixed, pass fixed true with mask 23 (1+2+4+16). That keeps id, key,
        // issues and verificationId from r. Mask 0 takes every argument as passed, and marker is
        // never read.
        return r.copy((mask & 1) != 0 ? r.id : id, (mask & 2) != 0 ? r.key : key, (mask & 4) != 0 ? r.issues : issues,
                (mask & 8) != 0 ? r.fixed : fixed, (mask & 16) != 0 ? r.verificationId : verificationId);
    }
}
