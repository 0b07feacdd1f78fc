package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Document;

final class PairDocumentIndexFunc implements n.d.B {
  public static final PairDocumentIndexFunc INSTANCE = new PairDocumentIndexFunc();

  @l.c.a.e_2
  public final kotlin.E<Document, Integer> pair(Document document, Integer index) {
    return new kotlin.E<>(document, index);
  }

  @Override
  public Object a(Object o, Object o1) {
    return pair((Document) o, (Integer) o1);
  }
}
