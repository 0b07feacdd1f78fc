package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Document;

import java.util.List;

final class ListToObservableFunc<T, R> implements n.d.A {
  public static final ListToObservableFunc INSTANCE = new ListToObservableFunc();

  /**
   * Hands the whole document list to n.na.e to build the returned stream.
   */
  public final n.na<Document> call(List<Document> it) {
    return n.na.e(it);
  }

  @Override
  public Object call(Object o) {
    return call((List) o);
  }
}
