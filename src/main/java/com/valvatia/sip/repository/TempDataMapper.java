/*
 * Saves captured records to the database as DataField rows, then hands the same records to the
 * repository's storeTempData and returns its Boolean observable.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.CaptureRecord;
import com.valvatia.sip.data.model.DataField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;
import rx.Observable;
import org.jetbrains.annotations.NotNull;

final class TempDataMapper<T, R> implements Func1 {
    final CivicRepository repository;

    @NotNull
    public final Observable<Boolean> call(List<CaptureRecord> tempData) {
        List dataFields = (List) (new ArrayList());
        Iterator iterator = tempData.iterator();

        while (iterator.hasNext()) {
            CaptureRecord record = (CaptureRecord) iterator.next();
            // Each record becomes one DataField with its key, value and scope, in list order; an
            // empty list saves an empty list.
            DataField field = new DataField(record.getKey(), record.getValue(), record.getScope());
            dataFields.add(field);
        }

        // The database write runs inside call, before the returned observable is subscribed.
        this.repository.getDbHelper().saveDataFields(dataFields);
        return this.repository.storeTempData(tempData);
    }

    @Override
    public Object call(Object o) {
        return call((List) o);
    }

    TempDataMapper(CivicRepository repository) {
        this.repository = repository;
    }
}
