/*
 * DraftProcessor calls it for each draft page, after the factory's processor.
 */
package net.syvodor.snap.process;

import net.syvodor.snap.entity.Page;

import java.io.IOException;

/**
 * Works on a page once its optimized image is made.
 */
public interface PageProcessor {
    void process(Page page) throws IOException;
}
