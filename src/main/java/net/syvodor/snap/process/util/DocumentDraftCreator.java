/*
 * Parcelable creator for DocumentDraft that hands reconstruction to its Parcel constructor and
 * allocates arrays of the requested size.
 */
package net.syvodor.snap.process.util;

import android.os.Parcel;
import android.os.Parcelable;

final class DocumentDraftCreator implements Parcelable.Creator<DocumentDraft> {

    @Override
    public DocumentDraft createFromParcel(Parcel source) {
        return new DocumentDraft(source);
    }

    @Override
    public DocumentDraft[] newArray(int size) {
        return new DocumentDraft[size];
    }
}
