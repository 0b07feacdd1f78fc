/*
 * Merges loaded verifications and stored captures into the presenter's state and works out which
 * keys still lack any item.
 */
package com.valvatia.sip.ui.id;

import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.repository.CaptureStore;
import com.valvatia.sip.ui.common.VerificationItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import rx.functions.Func1;

/**
 * Stores the loaded verifications, then adds a user item for each capture key the SetsKt.minus step
 * keeps from the known keys.
 */
final class SaveVerificationsMapper<T, R> implements Func1<T, R> {
    final VerificationPresenter presenter;

    /**
     * Each verification goes to addVerification, the view refreshes, and then userItems grows. The
     * Boolean result comes from Set.addAll, so it is true only if userItems changed.
     */
    public final boolean saveAll(List<Verification> verifications) {
        for (Verification verification : verifications) {
            presenter.addVerification(verification);
        }
        // refreshView runs before the capture merge and the userItems update below.
        presenter.refreshView();
        // Captures are merged into verificationIds, replacing any existing value under the same
        // key. Its key set then supplies the candidate keys.
        presenter.verificationIds.putAll(presenter.getCaptureStore().getCaptures(null));
        Set verificationsKeys = CollectionsKt.toSet((Iterable) presenter.verificationIds.keySet());
        // Keys already covered by data issues, user issues or capture items
        Collection knownKeys = (Set) new LinkedHashSet();
        for (Object issues : (Collection) presenter.dataIssues.values()) {
            knownKeys.addAll((Collection) CollectionsKt.toSet((Iterable) ((Map) issues).keySet()));
        }
        for (Object issues : (Collection) presenter.userIssues.values()) {
            knownKeys.addAll((Collection) CollectionsKt.toSet((Iterable) ((Map) issues).keySet()));
        }
        Iterable captureItems = presenter.captureItems;
        Collection captureKeys = new ArrayList(CollectionsKt.collectionSizeOrDefault(captureItems, 10));
        for (Object captureItem : captureItems) {
            captureKeys.add(((VerificationItem) captureItem).getKey());
        }
        knownKeys.addAll((Collection) CollectionsKt.toSet((Iterable) ((List) captureKeys)));
        Set set = presenter.userItems;
        // Worked example: verificationIds has keys {a, b, c}, dataIssues covers a, and
        // captureItems has key b. minus leaves {c}, so one VerificationItem(null, "c") is added.
        Iterable keys = SetsKt.minus(verificationsKeys, (Iterable) knownKeys);

        Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(keys, 10));
        for (Object key : keys) {
            // These items get a null id, unlike the -1L ids that StatusQueryMapper gives capture
            // items.
            items.add(new VerificationItem(null, (String) key));
        }
        return set.addAll((Collection) ((List) items));

    }

    @Override
    public Object call(Object it) {
        return saveAll((List) it);
    }

    SaveVerificationsMapper(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
