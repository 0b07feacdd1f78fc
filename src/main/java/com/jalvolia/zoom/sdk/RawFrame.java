/*
 * Holds raw pixel bytes with their dimensions and can turn them into an RGB_565 Bitmap.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.nio.ByteBuffer;

final class RawFrame implements Serializable {
  private byte[] pixels;
  final int width;
  final int height;

  RawFrame(byte[] pixels, int width, int height) {
    this.pixels = pixels;
    this.width = width;
    this.height = height;
  }

  /**
   * RGB_565 uses two bytes per pixel, so a 4x2 frame needs 16 bytes; a shorter buffer makes
   * copyPixelsFromBuffer throw.
   */
  final Bitmap toBitmap() {
    Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.RGB_565);
    ByteBuffer buffer = ByteBuffer.wrap(this.pixels);
    bitmap.copyPixelsFromBuffer(buffer);
    return bitmap;
  }

  /**
   * Returns the stored array itself, so changes to it alter this frame.
   */
  final byte[] getPixels() {
    return this.pixels;
  }
}
