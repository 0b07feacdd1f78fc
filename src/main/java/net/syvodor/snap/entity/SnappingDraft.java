/*
 * Keeps a document name and a copied list of pages; size, getPage and getPages all read that one
 * list.
 */
package net.syvodor.snap.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The pages snapped for one document, in order, with the name the document is to get.
 */
public class SnappingDraft {
    private final String documentName;
    private final List<Page> pages;

    public SnappingDraft(String documentName, List<Page> pages) {
        this.documentName = documentName;
        // Copying means later changes to the caller's list do not reach the draft. A null list
        // throws NullPointerException here.
        this.pages = new ArrayList<>(pages);
    }

    public int size() {
        return pages.size();
    }

    public String getDocumentName() {
        return documentName;
    }

    public Collection<Page> getPages() {
        return pages;
    }

    public Page getPage(int index) {
        return pages.get(index);
    }
}
