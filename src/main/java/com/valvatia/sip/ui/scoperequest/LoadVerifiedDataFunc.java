/*
 * Receives the fetched ID map, records the submitted document IDs and the combined key set on the
 * presenter, then loads the account's verified data. Its List<DataField> output is the input
 * FetchDocumentsByIdFunc expects.
 */
package com.valvatia.sip.ui.scoperequest;

import com.valvatia.sip.data.model.DataField;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

final class LoadVerifiedDataFunc<T, R> implements Func1 {

    final ScopeRequestPresenter presenter;

    LoadVerifiedDataFunc(ScopeRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @NotNull
    public rx.Observable<List<DataField>>
    call(Map<String, String> idMap) {
        // Only the map's values are kept, as a set; values x, x, y become {x, y}, and the keys are
        // ignored.
        ScopeRequestPresenter.setSubmittedIds(presenter, CollectionsKt.toSet(idMap.values()));
        // allKeys becomes the union of required and selected keys; SubmitScopeRequestFunc later
        // sends this set with the request.
        ScopeRequestPresenter.setAllKeys(presenter, SetsKt.plus(
                ScopeRequestPresenter.getRequiredKeys(presenter),
                ScopeRequestPresenter.getSelectedKeys(presenter)
        ));
        return presenter.getAccountRepository()
                .loadVerifiedData();
    }

    @Override
    public Object call(Object value) {
        return call((Map) value);
    }

}
