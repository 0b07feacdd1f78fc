/*
 * Builds page bitmap processors: each createProcessor call returns a new
 * OptimizedPageBitmapProcessor that shares this factory's injected detector, page store and
 * resources.
 */
package net.syvodor.snap.process.compose;

import android.content.res.Resources;

import javax.inject.Inject;

import net.syvodor.snap.lib.detector.ContourDetector;
import net.syvodor.snap.persistence.PageStoreStrategy;

public class ContourPageProcessorFactory implements PageProcessorFactory {

  private final ContourDetector detector;
  private final PageStoreStrategy pageStore;
  private final Resources resources;

  @Inject
  public ContourPageProcessorFactory(ContourDetector detector, PageStoreStrategy pageStore, Resources resources) {
    this.detector = detector;
    this.pageStore = pageStore;
    this.resources = resources;
  }

  @Override
  public PageBitmapProcessor createProcessor() {
    // No extra processors are passed, so the chained varargs array is empty and process returns
    // the optimized bitmap itself.
    return new OptimizedPageBitmapProcessor(detector, pageStore, resources);
  }
}
