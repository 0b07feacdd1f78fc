package net.syvodor.snap.persistence.cleanup;

import android.util.Pair;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import net.syvodor.snap.persistence.PageStoreStrategy;
import net.syvodor.snap.util.log.Logger;
import net.syvodor.snap.util.log.LoggerProvider;

/**
 * Basic sources provider. It gets all the pages from {@link PageStoreStrategy#getPagesDir()} and returns their names and an empty list.
 * This class can be extended, and the documents part can be provided.
 */
public class BaseUnreferencedSourcesProvider implements UnreferencedSourcesProvider {
    private final Logger logger = LoggerProvider.getLogger();
    private final PageStoreStrategy pageStore;

    @javax.inject.Inject
    public BaseUnreferencedSourcesProvider(PageStoreStrategy pageStore) {
        this.pageStore = pageStore;
    }

    /**
     * This base class reports no documents; subclasses override this to supply them.
     */
    @Override
    public Collection<Pair<String, String>> getUnreferencedDocuments() {
        return Collections.emptyList();
    }

    @Override
    public Collection<String> getUnreferencedPages() {
        try {
            try {
                // Every entry in the pages directory counts as unreferenced; nothing is checked
                // against stored pages.
                String[] array = pageStore.getPagesDir().list();
                if (array != null) {
                    return Arrays.asList(array);
                }
            } catch (IOException e) {
                logger.logException(e);
            }
        } catch (Throwable ignore) {
        }

        // Reached on a null listing, an IOException or any other Throwable, so callers never get
        // null.
        return Collections.emptyList();
    }
}
