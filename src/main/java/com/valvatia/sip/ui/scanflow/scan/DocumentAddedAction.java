/*
 * Success callback for a scanned document in an Rx subscription. A document flow held by the
 * presenter takes priority; the identity flow is used only when there is none. Flows are treated
 * as immutable: the page list is copied, the new document is inserted at the current step, and a
 * copy with the step advanced by one goes to the view. The view then moves on.
 */
package com.valvatia.sip.ui.scanflow.scan;

import com.valvatia.sip.documents.IdentityFlow;
import com.valvatia.sip.documents.ScanFlow;
import com.valvatia.sip.data.model.ScanDocument;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class DocumentAddedAction<T> implements Action1<ScanDocument> {
  ScanPresenter presenter;

  DocumentAddedAction(ScanPresenter presenter) {
      this.presenter = presenter;
  }

  /**
   * On a retake only shows the preview of the scanned document. Otherwise inserts the document
   * into the current flow and shows either the next page or, after the last page, the whole sequence.
   */
  @Override
  public final void call(ScanDocument document) {
    // Retake mode leaves both flows unchanged and only sends the document to preview.
    if (ScanPresenter.getScanConfig(presenter).getRetake()) {
      presenter.getView().showDocumentPreview(document);
    } else {
      if (ScanPresenter.getFlow(presenter) != null) {
        //for document
        ScanFlow scanFlow = ScanPresenter.getFlow(presenter);
        // The flow is read a second time, and a null here throws NullPointerException.
        if (scanFlow == null) Intrinsics.throwNpe();
        // Mutable copy, so the flow's own page list is left as it was.
        List<ScanDocument> mutablePages = CollectionsKt.toMutableList((Collection<? extends ScanDocument>) scanFlow.getPages());
        int addIndex = scanFlow.getPageIndex();
        Intrinsics.checkExpressionValueIsNotNull(document, "document");
        // Inserts at the current index and shifts later pages right; an index beyond the list size
        // throws. Example: pages [A, B] at index 1 become [A, doc, B].
        mutablePages.add(addIndex, document);
        // Every field is carried over except the pages and the index, which goes up by one.
        ScanFlow finishedFlow = scanFlow.copy(scanFlow.getDocumentKey(), scanFlow.getIntroConfig(), scanFlow.getReviewConfig(), CollectionsKt.toList(mutablePages), 1 + scanFlow.getPageIndex(), scanFlow.getScanConfigs());
        List<ScanActivity.ScanConfig> scanConfigs = scanFlow.getScanConfigs();
        // A flow without scan configs throws here, after the copy is built but before the view is
        // called.
        if (scanConfigs == null) Intrinsics.throwNpe();
        // Compares against the old index. With 3 configs and index 2, 3 == 2 + 1 holds, so the
        // page just added was the last.
        if (scanConfigs.size() == scanFlow.getPageIndex() + 1) {
          presenter.getView().showPageSequence(finishedFlow);
        } else {
          presenter.getView().showNextPage(finishedFlow);
        }
      } else {
        //for identity
        IdentityFlow identityFlow = ScanPresenter.getIdentityFlow(presenter);
        // Same copy-and-insert steps as the document branch, using scans and scan step in place of
        // pages and page index.
        List<ScanDocument> mutablePages = CollectionsKt.toMutableList((Collection<? extends ScanDocument>) identityFlow.getScans());
        int addIndex = identityFlow.getScanStep();
        Intrinsics.checkExpressionValueIsNotNull(document, "document");
        mutablePages.add(addIndex, document);
        IdentityFlow finishedFlow = identityFlow.copy(identityFlow.getCountry(), identityFlow.getCountryId(), identityFlow.getCountryCode(), identityFlow.getDocumentType(), identityFlow.getDocumentScanned(), identityFlow.getDoubleSided(), identityFlow.getChooseCountry(), identityFlow.getSkipPassport(), identityFlow.getFrontImage(), identityFlow.getBackImage(), CollectionsKt.toList(mutablePages), 1 + identityFlow.getScanStep(), identityFlow.getScanConfigs(), identityFlow.getReviewConfig(), identityFlow.getScopeRequest());
        List<ScanActivity.ScanConfig> scanConfigs = identityFlow.getScanConfigs();
        if (scanConfigs == null) Intrinsics.throwNpe();
        // Example: 2 configs at step 1 gives 2 == 1 + 1, so addScanConfig receives the flow. At
        // step 0 the flow goes to showScanSequence instead.
        if (scanConfigs.size() == identityFlow.getScanStep() + 1) {
          presenter.getView().addScanConfig(finishedFlow);
        } else {
          presenter.getView().showScanSequence(finishedFlow);
        }
      }
    }
  }
}
