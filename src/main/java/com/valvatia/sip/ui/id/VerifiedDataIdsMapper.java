/*
 * Returns an Observable of a String-to-String map, the type that StatusQueryMapper's call accepts,
 * so the two can follow one another in a stream.
 */
package com.valvatia.sip.ui.id;

import com.valvatia.sip.data.model.DataField;
import com.valvatia.sip.repository.CivicRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import rx.Observable;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

/**
 * Maps verified fields to their keys and asks the repository for the matching data ids; their
 * values are kept on the presenter.
 */
final class VerifiedDataIdsMapper<T, R> implements Func1 {
    final VerificationPresenter presenter;

    @NotNull
    public final Observable<Map<String, String>> call(List<DataField> verifiedData) {
        CivicRepository accountRepository = presenter.getAccountRepository();
        Iterable fields = verifiedData;
        Collection keys = new ArrayList(CollectionsKt.collectionSizeOrDefault(fields, 10));
        // One pass builds the key list in input order and stores each field's value in
        // presenter.verifiedData under its key. Repeated keys appear twice in the list, and an
        // empty input sends an empty list to getDataIds.
        for (Object field : fields) {
            keys.add(((DataField) field).getKey());
            presenter.verifiedData.put(((DataField) field).getKey(), ((DataField) field).getValue());
        }
        return accountRepository.getDataIds((List) keys);
    }

    @Override
    public Object call(Object it) {
        return call((List) it);
    }

    VerifiedDataIdsMapper(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
