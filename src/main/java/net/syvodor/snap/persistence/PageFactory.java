/*
 * Makes a page with a fresh random id and has PageManager write the picture and detect its
 * polygon. Only then is the picture cached under the page id.
 */
package net.syvodor.snap.persistence;

import android.graphics.Bitmap;

import net.syvodor.snap.entity.Page;
import net.syvodor.snap.lib.detector.ContourDetector;
import net.syvodor.snap.util.bitmap.BitmapLruCache;
import net.syvodor.snap.util.log.Logger;
import net.syvodor.snap.util.log.LoggerProvider;

import java.io.IOException;
import java.util.UUID;

/**
 * Makes pages from snapped pictures: a new page id, the picture stored as the page's original and
 * the document polygon found on it.
 */
public class PageFactory {
    final Logger logger = LoggerProvider.getLogger();
    private final BitmapLruCache bitmapLruCache;
    private final PageStoreStrategy pageStoreStrategy;

    public PageFactory(BitmapLruCache bitmapLruCache, PageStoreStrategy pageStoreStrategy) {
        this.bitmapLruCache = bitmapLruCache;
        this.pageStoreStrategy = pageStoreStrategy;
    }

    public Page buildPage(Bitmap picture) throws IOException {
        // A random UUID gives each new page its own folder in the page store.
        Page page = new Page(UUID.randomUUID().toString(), java.util.Collections.emptyList());
        PageManager.storePage(pageStoreStrategy, page, picture, new ContourDetector());
        // Reached only when storing succeeded, so a failed write leaves no cache entry for the
        // page.
        bitmapLruCache.put(page.getId(), picture);
        return page;
    }
}
