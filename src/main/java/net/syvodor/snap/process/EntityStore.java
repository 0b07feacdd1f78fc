/*
 * DocumentEntityStore writes records to files; PageEntityStore holds pages in memory.
 */
package net.syvodor.snap.process;

import java.io.IOException;

/**
 * Keeps processed entities by id.
 */
public interface EntityStore<T> {
    void save(T entity) throws IOException;

    T load(String id) throws IOException;
}
