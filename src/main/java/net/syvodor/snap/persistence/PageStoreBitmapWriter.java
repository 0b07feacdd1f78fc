/*
 * Runnable that writes its bitmap as a quality-90 JPEG to path and reports a failure to open the
 * file through PageManager's static logger.
 */
package net.syvodor.snap.persistence;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

/**
 * Writes a bitmap to a file.
 */
class PageStoreBitmapWriter implements Runnable {
    final PageManager manager;
    final String path;
    final Bitmap bitmap;

    PageStoreBitmapWriter(PageManager manager, String path, Bitmap bitmap) {
        this.manager = manager;
        this.path = path;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Stays null until the stream opens, so the closeQuietly call in finally, which accepts
        // null, runs on both the success and failure paths.
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            PageManager.logger.logException(e);
        } finally {
            IOUtils.closeQuietly(out);
        }
    }
}
