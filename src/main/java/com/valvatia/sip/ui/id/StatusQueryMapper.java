/*
 * Registers the looked-up data ids as capture items, then requests verifications in four
 * review-related states. Its input is the Map<String,String> that VerifiedDataIdsMapper emits, and
 * its output is the List<Verification> that SaveVerificationsMapper takes.
 */
package com.valvatia.sip.ui.id;

import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.ui.common.VerificationItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import rx.Observable;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

final class StatusQueryMapper<T, R> implements Func1 {
    final VerificationPresenter presenter;

    @NotNull
    public final Observable<List<Verification>> call(Map<String, String> lookup) {
        // Each map value becomes a VerificationItem with id -1L; the map keys are not used. For
        // example, values {x, y} add two items.
        Set set = presenter.captureItems;
        Iterable values = lookup.values();
        Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (Object value : values) {
            items.add(new VerificationItem(-1L, (String) value));
        }
        set.addAll((Collection) CollectionsKt.toSet((Iterable) ((List) items)));
        // An empty String array is passed together with VERIFIED_REVIEW, VERIFIED_REJECTED,
        // PENDING_MANUAL and USER_REVIEW. VERIFIED is not in the requested set.
        return presenter.getAccountRepository()
                        .getVerifications(new String[0],
                        new Verification.Status[]{
                                Verification.Status.VERIFIED_REVIEW,
                                Verification.Status.VERIFIED_REJECTED,
                                Verification.Status.PENDING_MANUAL,
                                Verification.Status.USER_REVIEW
                        });
    }

    @Override
    public Object call(Object it) {
        return call((Map) it);
    }

    StatusQueryMapper(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
