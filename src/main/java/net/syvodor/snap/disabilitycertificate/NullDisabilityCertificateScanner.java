/*
 * Implements DisabilityCertificateScanner without any model files or BlobManager, so it can be
 * injected with no setup. A frame handler using it passes null to every result handler.
 */
package net.syvodor.snap.disabilitycertificate;

import android.graphics.Bitmap;

import io.gallero.dcscanner.form.ScannedForm;

import javax.inject.Inject;

/**
 * Scanner that recognizes nothing and always returns null.
 */
public class NullDisabilityCertificateScanner implements DisabilityCertificateScanner {
  @Inject
  public NullDisabilityCertificateScanner() {
  }

  @Override
  public ScannedForm recognizeFrame(byte[] pixels, int width, int height, int rotation) {
    return null;
  }

    @Override
    public ScannedForm recognizeYuvFrame(byte[] pixels, int width, int height, int rotation) {
        return null;
    }

    @Override
    public ScannedForm recognizeNv21Frame(byte[] pixels, int width, int height, int rotation) {
        return null;
    }

    @Override
  public ScannedForm recognizeBitmap(Bitmap source, int rotation) {
      return null;
  }
}
