/*
 * Runnable that stores one page and its bitmap through PageManager.storePage, using the given
 * strategy and contour detector, and logs any IOException.
 */
package net.syvodor.snap.persistence;

import android.graphics.Bitmap;

import java.io.IOException;

import net.syvodor.snap.entity.Page;
import net.syvodor.snap.lib.detector.ContourDetector;

final class PageSaveTask implements Runnable {

    final PageStoreStrategy strategy;
    final Page page;
    final Bitmap bitmap;
    final ContourDetector detector;

    PageSaveTask(PageStoreStrategy strategy, Page page, Bitmap bitmap, ContourDetector detector) {
        this.strategy = strategy;
        this.page = page;
        this.bitmap = bitmap;
        this.detector = detector;
    }

    @Override
    public void run() {
        try {
            // Only IOException is caught and logged; runtime exceptions from storePage propagate
            // out of run.
            PageManager.storePage(strategy, page, bitmap, detector);
        } catch (IOException e) {
            PageManager.logger.logException(e);
        }
    }
}
