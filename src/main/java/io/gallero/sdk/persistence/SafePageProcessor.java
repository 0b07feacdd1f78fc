/*
 * Turns image bytes into a Page through PageStorageProcessor.createPage, and retries once if the
 * first attempt runs out of memory.
 */
package io.gallero.sdk.persistence;

import java.io.IOException;

import javax.inject.Inject;

public final class SafePageProcessor {
    private final PageStorageProcessor processor;

    @Inject
    public SafePageProcessor(PageStorageProcessor pageStorageProcessor) {
        super();
        this.processor = pageStorageProcessor;
    }

    private final Page processPage(byte[] image, int n, float f) throws IOException {
        // Both Configuration flags are set true, and n and f are passed in swapped order relative
        // to this method's arguments.
        return this.processor.createPage(image, new PageStorageProcessor.Configuration(true, true, f, n));
    }

    public final Page processImage(byte[] image, int n, float f) throws IOException {
        try {
            // A second OutOfMemoryError, or any IOException, reaches the caller.
            return this.processPage(image, n, f);
        }
        catch (OutOfMemoryError error) {
            // one more attempt after running out of memory
            return this.processPage(image, n, f);
        }
    }
}
