/*
 * Produces a single-image document by copying the first page's optimized image file byte for byte
 * to the document's file, then records the copied file's length as the document size.
 */
package net.syvodor.snap.process.compose;

import net.syvodor.snap.entity.Document;
import net.syvodor.snap.entity.Page;
import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.persistence.PageStoreStrategy;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Writes a one-page document as the JPEG of its page's optimized image.
 */
public class JpegComposer implements Composer {
    private final DocumentStoreStrategy documentStoreStrategy;
    private final PageStoreStrategy pageStoreStrategy;

    public JpegComposer(DocumentStoreStrategy documentStoreStrategy, PageStoreStrategy pageStoreStrategy) {
        this.documentStoreStrategy = documentStoreStrategy;
        this.pageStoreStrategy = pageStoreStrategy;
    }

    @Override
    public void compose(Document document, Page[] pages) throws IOException {
        File file = documentStoreStrategy.getDocumentFile(document);
        // Only pages[0] is read: any further pages are ignored, and an empty array throws
        // ArrayIndexOutOfBoundsException before anything is written.
        FileUtils.copyFile(pageStoreStrategy.getImageFile(pages[0].getId(), Page.ImageType.OPTIMIZED), file);
        document.setSize(file.length());
    }
}
