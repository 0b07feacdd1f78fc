/*
 * Rebuilds a Document by passing the Parcel to Document's Parcel constructor, which does all the
 * reading; newArray returns an all-null array of the given size.
 */
package net.syvodor.snap.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for Document. It relies on the protected Parcel constructor being reachable from
 * this package.
 */
final class DocumentCreator implements Parcelable.Creator<Document> {

    @Override
    public Document createFromParcel(Parcel source) {
        return new Document(source);
    }

    @Override
    public Document[] newArray(int size) {
        return new Document[size];
    }
}
