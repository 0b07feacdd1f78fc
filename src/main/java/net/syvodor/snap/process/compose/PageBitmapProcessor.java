/*
 * One step that takes a page and a bitmap and returns a processed bitmap.
 */
package net.syvodor.snap.process.compose;

import android.graphics.Bitmap;

import java.io.IOException;

import net.syvodor.snap.entity.Page;

public interface PageBitmapProcessor {
  Bitmap process(Page page, Bitmap inputBitmap) throws IOException;
}
