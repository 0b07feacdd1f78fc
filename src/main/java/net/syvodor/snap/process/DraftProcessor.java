/*
 * Goes through the draft's pages in order. For each one it checks that the original image exists,
 * runs a newly created processor from the factory on it, then runs the page step.
 */
package net.syvodor.snap.process;

import net.syvodor.snap.entity.Page;
import net.syvodor.snap.persistence.PageStoreStrategy;
import net.syvodor.snap.process.compose.PageProcessorFactory;
import net.syvodor.snap.process.util.DocumentDraft;

import java.io.IOException;

/**
 * Readies a draft's pages for composing: each page gets its optimized image (cropped to its polygon)
 * and preview in the page store, then the page step runs on it.
 */
public class DraftProcessor {
    private final PageStoreStrategy pageStoreStrategy;
    private final PageProcessorFactory pageProcessorFactory;
    private final PageProcessor pageProcessor;

    public DraftProcessor(PageStoreStrategy pageStoreStrategy, PageProcessorFactory pageProcessorFactory,
                          PageProcessor pageProcessor) {
        this.pageStoreStrategy = pageStoreStrategy;
        this.pageProcessorFactory = pageProcessorFactory;
        this.pageProcessor = pageProcessor;
    }

    public void process(DocumentDraft draft) throws IOException {
        for (Page page : draft.getPages()) {
            // The check runs inside the loop, so a missing original on a later page throws after
            // the earlier pages were already processed.
            if (!pageStoreStrategy.getImageFile(page.getId(), Page.ImageType.ORIGINAL).isFile()) {
                throw new IOException("Page " + page.getId() + " has no original image");
            }
            // This must run first, because the page step expects the image that this call makes.
            pageProcessorFactory.createProcessor().process(page, null);
            pageProcessor.process(page);
        }
    }
}
