/*
 * DocumentProcessor calls it once per document, after DraftProcessor has readied the pages.
 */
package net.syvodor.snap.process.compose;

import net.syvodor.snap.entity.Document;
import net.syvodor.snap.entity.Page;

import java.io.IOException;

/**
 * Writes a document's file from its readied pages.
 */
public interface Composer {
    void compose(Document document, Page[] pages) throws IOException;
}
