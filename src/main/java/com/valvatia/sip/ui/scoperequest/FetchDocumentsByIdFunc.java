/*
 * Turns a list of verified data fields into their keys and asks the account repository for the
 * documents with those IDs.
 */
package com.valvatia.sip.ui.scoperequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.valvatia.sip.data.model.DataField;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

final class FetchDocumentsByIdFunc<T, R> implements Func1 {

    final ScopeRequestPresenter presenter;

    FetchDocumentsByIdFunc(ScopeRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @NotNull
    public rx.Observable<Map<String, String>>
    call(List<DataField> verifiedData) {
        // Keys are kept in list order and duplicates are not removed; an empty list sends an empty
        // ID list.
        final List<String> ids = new ArrayList<>();
        for (DataField field : verifiedData) {
            ids.add(field.getKey());
        }
        return presenter.getAccountRepository()
                .fetchDocumentsById(ids);
    }

    @Override
    public Object call(Object value) {
        // Untyped bridge; a value that is not a List throws ClassCastException.
        return call((List) value);
    }

}
