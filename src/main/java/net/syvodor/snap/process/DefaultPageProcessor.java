/*
 * Leaves every page untouched and never throws, so DraftProcessor's per-page loop goes straight
 * on.
 */
package net.syvodor.snap.process;

import net.syvodor.snap.entity.Page;

/**
 * The page step without the licensed text recognition: the optimized image is all that a page gets.
 */
public class DefaultPageProcessor implements PageProcessor {
    @Override
    public void process(Page page) {
    }
}
