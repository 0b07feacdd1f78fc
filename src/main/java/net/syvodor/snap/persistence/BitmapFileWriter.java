/*
 * Runnable that compresses its bitmap to a JPEG at quality 90 and writes it to the file at path,
 * replacing any file already there.
 */
package net.syvodor.snap.persistence;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

/**
 * Writes a bitmap to a file.
 */
class BitmapFileWriter implements Runnable {
    final PageFactory pageFactory;
    final String path;
    final Bitmap bitmap;

    BitmapFileWriter(PageFactory pageFactory, String path, Bitmap bitmap) {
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
            // A file that cannot be opened is only logged through the page factory's logger; run
            // returns normally, so whoever scheduled it sees no failure.
            pageFactory.logger.logException(e);
        } finally {
            IOUtils.closeQuietly(out);
        }
    }
}
