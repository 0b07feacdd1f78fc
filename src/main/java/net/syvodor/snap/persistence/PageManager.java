/*
 * The static storePage does the work for PageFactory. It opens the page's original image file and
 * writes the bitmap as JPEG, then runs the given contour detector on the same bitmap and copies
 * its polygon onto the page.
 */
package net.syvodor.snap.persistence;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;

import net.syvodor.snap.entity.Page;
import net.syvodor.snap.lib.detector.ContourDetector;
import net.syvodor.snap.util.bitmap.BitmapLruCache;
import net.syvodor.snap.util.log.Logger;
import net.syvodor.snap.util.log.LoggerProvider;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

/**
 * Stores pages' pictures in the page store.
 */
public class PageManager {
    static Logger logger = LoggerProvider.getLogger();

    private final PageFactory pageFactory;
    private final PageStoreStrategy pageStoreStrategy;

    public PageManager(PageFactory pageFactory, PageStoreStrategy pageStoreStrategy, Resources resources,
                       SharedPreferences preferences, BitmapLruCache bitmapLruCache) {
        this.pageFactory = pageFactory;
        this.pageStoreStrategy = pageStoreStrategy;
    }

    /**
     * Writes the picture as the page's original (JPEG, quality 90) and sets the page's polygon to the
     * document that the detector finds on it.
     */
    static void storePage(PageStoreStrategy strategy, Page page, Bitmap bitmap, ContourDetector detector)
            throws IOException {
        // Resolving the file creates the page folder, so the stream can be opened for a page that
        // was never stored.
        FileOutputStream out = new FileOutputStream(strategy.getImageFile(page.getId(), Page.ImageType.ORIGINAL));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            // Closing in finally releases the file even when compress throws; errors while closing
            // are ignored.
            IOUtils.closeQuietly(out);
        }
        // The polygon is read after detect, which must come first. A failed write throws before
        // detection, so the polygon stays unset.
        detector.detect(bitmap);
        page.setPolygon(detector.getPolygonF());
    }
}
