/*
 * Stateless zip function, shared through INSTANCE, that joins a document and its index into a
 * Pair, which UploadDocumentFunc later splits to weight upload progress.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Document;

final class PairDocumentIndexFunc implements rx.functions.Func2 {
  public static final PairDocumentIndexFunc INSTANCE = new PairDocumentIndexFunc();

  @org.jetbrains.annotations.NotNull
  public final kotlin.Pair<Document, Integer> pair(Document document, Integer index) {
    return new kotlin.Pair<>(document, index);
  }

  @Override
  public Object call(Object o, Object o1) {
    return pair((Document) o, (Integer) o1);
  }
}
