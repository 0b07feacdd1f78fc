package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Document;

final class UploadDocumentFunc<T, R> implements n.d.A {
  final CivicRepository api;
  final kotlin.l.a.l_2 progress;
  final kotlin.l.b.ha.IntRef counter;

  UploadDocumentFunc(CivicRepository api, kotlin.l.a.l_2 progress, kotlin.l.b.ha.IntRef counter) {
    this.api = api;
    this.progress = progress;
    this.counter = counter;
  }

  @l.c.a.e_2
  public final n.na<n.ia> call(kotlin.E<Document, Integer> pairs) {
    Document document = (Document) pairs.a();
    Integer index = (Integer) pairs.b();
    return this.api.uploadDocument(document, new ProgressFunction(this, index));
  }

  @Override
  public Object call(Object o) {
    return call((kotlin.E) o);
  }
}
