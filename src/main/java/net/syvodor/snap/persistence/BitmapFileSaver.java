/*
 * Runnable that encodes one bitmap as a JPEG at quality 90 into the file at a given path, and logs
 * a failure to open that file through the page factory's logger.
 */
package net.syvodor.snap.persistence;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

/**
 * Writes a bitmap to a file.
 */
class BitmapFileSaver implements Runnable {
    final PageFactory pageFactory;
    final String path;
    final Bitmap bitmap;

    BitmapFileSaver(PageFactory pageFactory, String path, Bitmap bitmap) {
        this.pageFactory = pageFactory;
        this.path = path;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            pageFactory.logger.logException(e);
        } finally {
            // out is still null if opening the file failed; closeQuietly accepts null and swallows
            // errors from close, so this cleanup runs on both the success and failure paths.
            IOUtils.closeQuietly(out);
        }
    }
}
