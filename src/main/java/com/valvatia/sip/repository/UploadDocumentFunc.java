/*
 * Rx flatMap step that uploads one indexed document. It splits the pair from PairDocumentIndexFunc
 * and starts the repository upload with a ProgressFunction bound to that index. The progress
 * callback and the shared counter are kept as fields so that each ProgressFunction reads the total
 * document count when it reports.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Document;

final class UploadDocumentFunc<T, R> implements rx.functions.Func1 {
  final CivicRepository api;
  final kotlin.jvm.functions.Function1 progress;
  final kotlin.jvm.internal.Ref.IntRef counter;

  UploadDocumentFunc(CivicRepository api, kotlin.jvm.functions.Function1 progress, kotlin.jvm.internal.Ref.IntRef counter) {
    this.api = api;
    this.progress = progress;
    this.counter = counter;
  }

  @org.jetbrains.annotations.NotNull
  public final rx.Observable<Void> call(kotlin.Pair<Document, Integer> pairs) {
    Document document = (Document) pairs.getFirst();
    Integer index = (Integer) pairs.getSecond();
    return this.api.uploadDocument(document, new ProgressFunction(this, index));
  }

  @Override
  public Object call(Object o) {
    return call((kotlin.Pair) o);
  }
}
