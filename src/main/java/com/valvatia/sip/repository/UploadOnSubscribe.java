/*
 * Runs one document upload for each subscriber. A new DocumentUploader is made from the
 * repository's context and given an S3TransferListener, which reports progress through this
 * object's callback and ends the subscriber on completion or error.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Document;
import com.valvatia.sip.network.DocumentUploader;

final class UploadOnSubscribe<T> implements rx.Observable.OnSubscribe<Void> {
  final CivicRepository api;
  final Document document;
  final kotlin.jvm.functions.Function1 progress;

  public final void call(final rx.Subscriber<? super Void> subscriber) {
    DocumentUploader uploader = new DocumentUploader(this.api.getContext());
    uploader.upload(document, new S3TransferListener(this, subscriber));
  }

  UploadOnSubscribe(CivicRepository api, Document document, kotlin.jvm.functions.Function1 progress) {
    this.api = api;
    this.document = document;
    this.progress = progress;
  }
}
