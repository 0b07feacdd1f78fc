package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Document;
import com.valvatia.sip.network.DocumentUploader;

final class UploadOnSubscribe<T> implements n.na.OnSubscribe<n.ia> {
  final CivicRepository api;
  final Document document;
  final kotlin.l.a.l_2 progress;

  /**
   * Starts the upload on subscribe; the listener sends progress to the callback and completion or
   * errors to the subscriber.
   */
  public final void call(final n.Ta<? super n.ia> subscriber) {
    DocumentUploader uploader = new DocumentUploader(this.api.getContext());
    uploader.upload(document, new S3TransferListener(this, subscriber));
  }

  UploadOnSubscribe(CivicRepository api, Document document, kotlin.l.a.l_2 progress) {
    this.api = api;
    this.document = document;
    this.progress = progress;
  }
}
