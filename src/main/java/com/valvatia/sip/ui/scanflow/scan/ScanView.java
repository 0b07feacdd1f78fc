/*
 * Contract through which the scan presenter and its helper actions drive the scanning screen. It
 * covers the camera preview size, hint and status text, the rescan prompt, progress, and
 * navigation to the next page, page sequence, scan sequence or document preview.
 */
package com.valvatia.sip.ui.scanflow.scan;

import android.content.Context;
import android.util.Size;

import com.valvatia.sip.common.base.BaseView;
import com.valvatia.sip.documents.IdentityFlow;
import com.valvatia.sip.documents.ScanFlow;
import com.valvatia.sip.data.model.ScanDocument;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
* View of the document scanning screen.
*/
public interface ScanView extends BaseView {

  void showScanConfig(@NotNull IdentityFlow flow);

  /**
   * DetectDocumentTask uses this as the target size when downsampling a capture.
   */
  @NotNull
  Size getPreviewSize();

  /**
   * DocumentAddedAction calls this with the advanced identity flow once the last scan step is
   * filled.
   */
  void addScanConfig(@NotNull IdentityFlow flow);

  void showLoading();

  void showRescanPrompt();

  void showInstructions(final int i);

  void finish();

  void showScanSequence(@NotNull IdentityFlow flow);

  @NotNull
  Context getContext();

  void showNextPage(@NotNull ScanFlow scanFlow);

  void hideProgress();

  void showPageSequence(@NotNull ScanFlow scanFlow);

  void showDocumentPreview(@NotNull ScanDocument scanDocument);

  void showDocument(@NotNull ScanDocument scanDocument);

  void setFlashEnabled(boolean z);

  /**
   * DocumentErrorAction passes null here.
   */
  void showMessage(@Nullable String str);

  /**
   * The hint actions pass a string resource id as the first argument.
   */
  void setButtonEnabled(final int i, boolean z);

  void showStatus(int i, @Nullable String str);

  void hideRescanPrompt();
}
