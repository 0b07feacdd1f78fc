package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Document;

import java.util.List;

final class ListToObservableFunc<T, R> implements rx.functions.Func1 {
  public static final ListToObservableFunc INSTANCE = new ListToObservableFunc();

  /**
   * Hands the whole document list to Observable.from to build the returned stream.
   */
  public final rx.Observable<Document> call(List<Document> it) {
    return rx.Observable.from(it);
  }

  @Override
  public Object call(Object o) {
    return call((List) o);
  }
}
