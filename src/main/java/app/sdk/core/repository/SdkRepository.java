/*
 * Stores a Context and a PageFileManager given at construction and exposes the manager through
 * getPageFileStore. Both references are final and set once.
 */
package app.sdk.core.repository;

import android.content.Context;

import io.gallero.sdk.persistence.PageFileManager;

/**
 * The SDK's store of pages, as the component hands it out: the page file manager and its context.
 */
public class SdkRepository {
    private final Context context;
    private final PageFileManager pageFileStore;

    public SdkRepository(Context context, PageFileManager pageFileStore) {
        this.context = context;
        this.pageFileStore = pageFileStore;
    }

    public PageFileManager getPageFileStore() {
        return pageFileStore;
    }
}
