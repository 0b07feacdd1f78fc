/*
 * Pairs a Document with the pages that go into it and makes the pair Parcelable. writeToParcel
 * stores the document as a generic value, then the page count, then the typed page array. The
 * Parcel constructor reads them back in that same order, and CREATOR rebuilds instances through
 * it.
 */
package net.syvodor.snap.process.util;

import android.os.Parcel;
import android.os.Parcelable;

import net.syvodor.snap.entity.Document;
import net.syvodor.snap.entity.Page;

public class DocumentDraft implements Parcelable {

    private Document document;
    private Page[] pages;

    /**
     * Varargs lets callers pass one page or an array; an array argument is kept as the same
     * reference.
     */
    public DocumentDraft(Document document, Page... pages) {
        this.document = document;
        this.pages = pages;
    }

    public Document getDocument() {
        return document;
    }

    public Page[] getPages() {
        return pages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.document);
        // The length goes first so the reading side can allocate the array before readTypedArray
        // fills it.
        dest.writeInt(this.pages.length);
        dest.writeTypedArray(this.pages, flags);
    }

    protected DocumentDraft(Parcel in) {
        // Reads must follow the write order exactly: document, length, then pages.
        this.document = (Document) in.readValue(Document.class.getClassLoader());
        this.pages = new Page[in.readInt()];
        in.readTypedArray(this.pages, Page.CREATOR);
    }

    public static final Parcelable.Creator<DocumentDraft> CREATOR = new DocumentDraftCreator();
}
