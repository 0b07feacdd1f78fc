/*
 * Progress callback for one document in a batch. It maps that document's 0 to 100 percent onto
 * overall percent, using its index and the shared document count, and forwards the result to the
 * batch callback.
 */
package com.valvatia.sip.repository;

final class ProgressFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  final UploadDocumentFunc owner;
  final Integer index;

  @Override
  public Object invoke(Object o) {
    invoke(((Number) o).intValue());
    return kotlin.Unit.INSTANCE;
  }

  // scales this document's progress into the progress of all documents
  public final void invoke(int it) {
    kotlin.jvm.functions.Function1 progress = this.owner.progress;
    int scaled = this.index * 100 + it;
    // Example: index 1, progress 50 and a count of 4 give 150 * 100 / 400 = 37.5, which is
    // truncated to 37.
    progress.invoke((int)((double)scaled * 100.0D / (double)(100 * this.owner.counter.element)));
  }

  ProgressFunction(UploadDocumentFunc owner, Integer index) {
    super(1);
    this.owner = owner;
    this.index = index;
  }
}
