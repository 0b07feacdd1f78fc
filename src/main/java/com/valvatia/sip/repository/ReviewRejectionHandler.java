/*
 * Rx mapping function that applies a review response to a stored verification. It reads a status
 * from the response map, records either a pending-manual or a rejected state, resaves the
 * verification's temp data and returns the refreshed verification record. For a rejection, it
 * first finds or creates the review issue for the item key, then updates the status.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Verification;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ReviewRejectionHandler<T, R> implements rx.functions.Func1 {
    final CivicRepository manager;
    final String verificationId;
    final String itemKey;

    ReviewRejectionHandler(CivicRepository civicRepository, String str, String str2) {
        this.manager = civicRepository;
        this.verificationId = str;
        this.itemKey = str2;
    }

    public final Verification call(Map<String, Object> map) {
        Object obj;
        // Any status other than PENDING_MANUAL or VERIFIED_REJECTED skips both branches and only
        // resaves the temp data.
        Verification.Status status = CivicRepository.getVerificationStatusFor(manager, map);
        Long id = manager.getVerificationRecord(verificationId).getId();
        // The id is needed before branching because both the issue lookup and the temp-data resave
        // take it.
        if (id == null) {
            throw new Error("Verification id cannot be null");
        }
        long longValue = id.longValue();
        if (status == Verification.Status.PENDING_MANUAL) {
            CivicRepository civicRepository = manager;
            civicRepository.updateVerificationStatus(verificationId, Verification.Status.PENDING_MANUAL, true, false);
        } else if (status == Verification.Status.VERIFIED_REJECTED) {
            // Look for an issue already recorded for this item
            Iterator<?> it = manager.getIssuesByVerificationId(longValue).iterator();
            // Linear search that leaves obj as the first issue whose key equals itemKey, or null
            // if none matches.
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual((Object) ((com.valvatia.sip.data.model.ReviewIssue) obj).getKey(), (Object) itemKey)) {
                    break;
                }
            }
            com.valvatia.sip.data.model.ReviewIssue review = (com.valvatia.sip.data.model.ReviewIssue) obj;
            List<String> issues = kotlin.collections.CollectionsKt.listOf(ReviewIssue.REVIEW_REJECTED.getIssue());
            // With no existing issue, the verification is looked up again by id and a new issue is
            // created for this item, with a null id and a false flag.
            if (review == null) {
                Verification findVerificationById = manager.getDbHelper().getVerificationById(verificationId);
                Long id2 = findVerificationById != null ? findVerificationById.getId() : null;
                if (id2 == null) {
                    throw new Error("Verification not found for add reject review issue");
                }
                CivicRepository civicRepository2 = manager;
                civicRepository2.storeVerificationIssue(new com.valvatia.sip.data.model.ReviewIssue(null, itemKey, issues, false, id2.longValue()));
            } else {
                // Copy with the new issue list and the flag cleared, keeping the other fields
                manager.saveVerificationIssue(com.valvatia.sip.data.model.ReviewIssue.copy$default(review, null, null, issues, false, 0L, 19, null));
            }
            // The rejected status is written only after the issue has been stored or saved.
            manager.updateVerificationStatus(verificationId, Verification.Status.VERIFIED_REJECTED, true, false);
        }
        // This runs on every path, including statuses that neither branch handled.
        manager.saveTempDataSync(manager.getTempDataByVerificationId(longValue));
        return manager.getVerificationRecord(verificationId);
    }

    @Override
    public Object call(Object o) {
        return call((Map) o);
    }
}
