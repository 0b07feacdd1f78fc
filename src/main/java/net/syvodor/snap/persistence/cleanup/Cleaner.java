/*
 * Asks the provider for unreferenced page ids, then for unreferenced documents, and deletes the
 * matching folders in the page store and then the document store. Only folders that exist are
 * counted, and any IOException ends the run early.
 */
package net.syvodor.snap.persistence.cleanup;

import android.util.Pair;

import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.persistence.PageStoreStrategy;
import net.syvodor.snap.process.PageProcessor;
import net.syvodor.snap.util.log.Logger;
import net.syvodor.snap.util.log.LoggerProvider;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Deletes the page folders and document folders that the provider names as unreferenced.
 */
public class Cleaner {
    private final Logger logger = LoggerProvider.getLogger();
    private final UnreferencedSourcesProvider provider;
    private final PageStoreStrategy pageStoreStrategy;
    private final DocumentStoreStrategy documentStoreStrategy;
    private final PageProcessor pageProcessor;

    public Cleaner(UnreferencedSourcesProvider provider, PageStoreStrategy pageStoreStrategy,
                   DocumentStoreStrategy documentStoreStrategy, PageProcessor pageProcessor) {
        this.provider = provider;
        this.pageStoreStrategy = pageStoreStrategy;
        this.documentStoreStrategy = documentStoreStrategy;
        this.pageProcessor = pageProcessor;
    }

    /** @return how many page and document folders were deleted. */
    public int cleanUp() {
        int deleted = 0;
        try {
            for (String pageId : provider.getUnreferencedPages()) {
                // The path is built from the pages folder directly, not through getPageDir, so a
                // missing page folder is not created just to be deleted.
                File pageDir = new File(pageStoreStrategy.getPagesDir(), pageId);
                if (pageDir.exists()) {
                    FileUtils.deleteDirectory(pageDir);
                    deleted++;
                }
            }
            for (Pair<String, String> document : provider.getUnreferencedDocuments()) {
                // Only the pair's first element, the document id, names the folder. The name isn't
                // needed, since the whole folder goes.
                File documentDir = new File(documentStoreStrategy.getDocumentsDir(), document.first);
                if (documentDir.exists()) {
                    FileUtils.deleteDirectory(documentDir);
                    deleted++;
                }
            }
        } catch (IOException e) {
            // One failure stops the whole run. With pages "a" and "b" and one document left, a
            // failed delete of "a" is logged and 0 is returned, and "b" and the document stay.
            logger.logException(e);
        }
        return deleted;
    }
}
