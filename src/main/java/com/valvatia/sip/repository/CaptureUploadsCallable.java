/*
 * Builds a Document for every key of every S3 upload capture in the map, stores each capture's own
 * documents back on it, and returns the flat list of all of them. Captures of any other type are
 * skipped. The shared counter grows by one per document and is never reset here, so
 * UploadDocumentFunc and ProgressFunction can later scale progress by the total.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.data.model.Document;
import com.valvatia.sip.data.model.S3UploadCapture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

final class CaptureUploadsCallable implements Callable<List<? extends Document>> {
  final CivicRepository api;
  final Map captures;
  final kotlin.jvm.internal.Ref.IntRef counter;

  CaptureUploadsCallable(CivicRepository api, Map captures, kotlin.jvm.internal.Ref.IntRef counter) {
    this.api = api;
    this.captures = captures;
    this.counter = counter;
  }

  @org.jetbrains.annotations.NotNull
  public final List<Document> call() {
    List<Document> uploadedDocuments = new ArrayList<>();
    // Entries become a list of pairs first; only the values are used and the map keys are ignored.
    Iterator iterator = kotlin.collections.MapsKt.toList(this.captures).iterator();

    while (iterator.hasNext()) {
      kotlin.Pair pair = (kotlin.Pair) iterator.next();
      CaptureObject captureObject = (CaptureObject) pair.getSecond();
      if (captureObject instanceof S3UploadCapture) {
        S3UploadCapture capture = (S3UploadCapture) captureObject;
        Iterable<String> keys = capture.getKeys();
        List<Document> uploadedDocsForThisKey = new ArrayList<>();
        Iterator<String> keyIterator = keys.iterator();

        while (keyIterator.hasNext()) {
          String key = keyIterator.next();
          String nameForKey = capture.getNameForKey(key);
          // Example: two captures with 2 and 3 keys give five documents and raise the counter by
          // 5.
          Document document = CivicRepository.createDocument(this.api, nameForKey, key);
          uploadedDocsForThisKey.add(document);
          uploadedDocuments.add(document);
          ++this.counter.element;
        }

        // Each capture receives only the documents made from its own keys, not the full list.
        capture.setUploadedDocuments(uploadedDocsForThisKey);
      }
    }

    return uploadedDocuments;
  }
}
