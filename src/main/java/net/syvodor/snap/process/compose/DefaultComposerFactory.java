/*
 * Picks the Composer for a Document. JPEG-named documents go to the JPEG composer, documents whose
 * OCR status calls for processing go to the OCR document processor, and the rest go to the simple
 * composer; on both composer paths a document with a positive size gets a new DummyComposer
 * instead.
 */
package net.syvodor.snap.process.compose;

import javax.inject.Inject;
import org.jetbrains.annotations.NotNull;

import net.syvodor.snap.entity.Document;
import net.syvodor.snap.entity.OcrStatus;
import net.syvodor.snap.util.device.DeviceUtils;

public class DefaultComposerFactory implements ComposerFactory {

  // @formatter:off
  private final DeviceUtils deviceUtils;
  private final OcrDocumentProcessor documentProcessor;
  private final SimpleComposer simpleComposer;
  private final JpegComposer jpegComposer;
  // @formatter:on

  @Inject
  public DefaultComposerFactory(DeviceUtils deviceUtils, OcrDocumentProcessor documentProcessor,
      SimpleComposer simpleComposer,
      JpegComposer jpegComposer) {

    this.deviceUtils = deviceUtils;
    this.documentProcessor = documentProcessor;
    this.simpleComposer = simpleComposer;
    this.jpegComposer = jpegComposer;
  }

  /**
   * Case-insensitive extension test: "Scan.JPG" lowercases to "scan.jpg" and matches, while
   * "scan.png" does not.
   */
  private boolean isJpeg(Document document) {
    String name = document.getName().toLowerCase();
    return name.endsWith(".jpg") || name.endsWith(".jpeg");
  }

  private Composer simpleComposerFor(Document document) {
    if (document.getSize() > 0) {
      return new DummyComposer();
    } else {
      return simpleComposer;
    }
  }

  private Composer jpegComposerFor(Document document) {
    if (document.getSize() > 0) {
      return new DummyComposer();
    } else {
      return jpegComposer;
    }
  }

  @Override
  @NotNull
  public Composer composerForDocument(Document document) {

    // Checked before OCR status, so a JPEG document never reaches the OCR processor, even when OCR
    // is pending or forced.
    if (isJpeg(document)) {
      return jpegComposerFor(document);
    }

    OcrStatus ocrStatus = document.getOcrStatus();
    if (ocrStatus == OcrStatus.PENDING_FORCED) {
      return documentProcessor;
    }

    // When the device is not on a charger, this status falls through to the simple composer path.
    if (ocrStatus == OcrStatus.PENDING_ON_CHARGER && deviceUtils.isDeviceOnCharger()) {
      return documentProcessor;
    }

    if (ocrStatus == OcrStatus.PENDING) {
      return documentProcessor;
    }

    return simpleComposerFor(document);
  }
}
