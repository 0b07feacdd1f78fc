/*
 * Cleaner reads the page ids first, then the documents, and uses only each document pair's first
 * element, the id.
 */
package net.syvodor.snap.persistence.cleanup;

import android.util.Pair;

import java.util.Collection;

/**
 * Names what the cleaner may delete: documents (id and name) and page ids that nothing refers to any
 * more.
 */
public interface UnreferencedSourcesProvider {
    Collection<Pair<String, String>> getUnreferencedDocuments();

    Collection<String> getUnreferencedPages();
}
