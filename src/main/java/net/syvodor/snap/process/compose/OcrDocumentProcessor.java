/*
 * Composes a document in two steps. When the document has a language, a LanguageInitializer runs
 * for it first. The document and its pages then go to the SimpleComposer, so the written file is
 * exactly the one SimpleComposer would produce.
 */
package net.syvodor.snap.process.compose;

import io.gallero.sap.SapManager;

import net.syvodor.snap.blob.BlobManager;
import net.syvodor.snap.entity.Document;
import net.syvodor.snap.entity.Page;
import net.syvodor.snap.intelligence.DocumentAnalyzer;
import net.syvodor.snap.intelligence.DocumentClassifier;
import net.syvodor.snap.intelligence.LanguageDataLoader;
import net.syvodor.snap.intelligence.PageAnalyzer;
import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.process.PDFProcessor;
import net.syvodor.snap.util.log.Logger;
import net.syvodor.snap.util.log.LoggerProvider;

import java.io.IOException;

/**
 * The licensed OCR composer (P2 module): makes the document's language data ready, then writes the
 * document as the simple composer does.
 */
public class OcrDocumentProcessor implements Composer {
    /**
     * Package-private, like logger, so other classes in this package can read it.
     */
    final LanguageDataLoader languageDataLoader;
    /**
     * Taken from LoggerProvider once, when the instance is built, so a logger installed later is
     * never seen by this instance.
     */
    final Logger logger = LoggerProvider.getLogger();
    private final SimpleComposer simpleComposer;

    public OcrDocumentProcessor(DocumentStoreStrategy documentStoreStrategy, DocumentAnalyzer documentAnalyzer,
                                PageAnalyzer pageAnalyzer, BlobManager blobManager, DocumentClassifier classifier,
                                LanguageDataLoader languageDataLoader, PDFProcessor pdfProcessor,
                                SimpleComposer simpleComposer, SapManager sapManager) {
        this.languageDataLoader = languageDataLoader;
        this.simpleComposer = simpleComposer;
    }

    @Override
    public void compose(Document document, Page[] pages) throws IOException {
        if (document.getLanguage() != null) {
            // Runs to completion before composing starts; with a null language this step is
            // skipped and only the PDF is written.
            new LanguageInitializer(this, document.getLanguage()).run();
        }
        simpleComposer.compose(document, pages);
    }
}
