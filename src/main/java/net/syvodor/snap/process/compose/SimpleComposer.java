/*
 * Builds a PDF document from page images. It looks up every page's optimized image file, passes
 * the list with the document's target file to PDFProcessor.writePdf, and then stores that file's
 * length as the document size.
 */
package net.syvodor.snap.process.compose;

import net.syvodor.snap.entity.Document;
import net.syvodor.snap.entity.Page;
import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.persistence.PageStoreStrategy;
import net.syvodor.snap.process.PDFProcessor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the document as a PDF of its pages' optimized images.
 */
public class SimpleComposer implements Composer {
    private final DocumentStoreStrategy documentStoreStrategy;
    private final PageStoreStrategy pageStoreStrategy;
    private final PDFProcessor pdfProcessor;

    public SimpleComposer(DocumentStoreStrategy documentStoreStrategy, PageStoreStrategy pageStoreStrategy,
                          PDFProcessor pdfProcessor) {
        this.documentStoreStrategy = documentStoreStrategy;
        this.pageStoreStrategy = pageStoreStrategy;
        this.pdfProcessor = pdfProcessor;
    }

    @Override
    public void compose(Document document, Page[] pages) throws IOException {
        List<File> images = new ArrayList<>();
        // The images keep the order of the pages array, which is the order handed to writePdf.
        for (Page page : pages) {
            images.add(pageStoreStrategy.getImageFile(page.getId(), Page.ImageType.OPTIMIZED));
        }
        File file = documentStoreStrategy.getDocumentFile(document);
        pdfProcessor.writePdf(images, file);
        // Read after writing, so the size is that of the file on disk; File.length() gives 0 if no
        // file was written.
        document.setSize(file.length());
    }
}
