/*
 * Both methods lock the store, so pages can be saved and loaded from several threads. Saving an id
 * again replaces its page, and an unknown id gives null.
 */
package net.syvodor.snap.process;

import net.syvodor.snap.entity.Page;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps pages in memory, by page id.
 */
public class PageEntityStore implements EntityStore<Page> {
    private final Map<String, Page> pages = new HashMap<>();

    @Override
    public synchronized void save(Page page) {
        pages.put(page.getId(), page);
    }

    @Override
    public synchronized Page load(String id) {
        return pages.get(id);
    }
}
