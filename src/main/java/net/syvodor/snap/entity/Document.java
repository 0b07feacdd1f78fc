/*
 * Holds one document's metadata and OCR state and carries it between Android components as a
 * Parcelable. Identity rests only on id: equals and hashCode ignore every other field. Parcel
 * writing and reading use the same field order, which must stay in step whenever a field is added.
 */
package net.syvodor.snap.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Document implements Parcelable {
    /**
     * Must be set before the document is compared, hashed or put into a set or map, since equals
     * and hashCode dereference it.
     */
    private String id;
    private String name;
    private long date;
    private int pagesCount;
    /**
     * -1 marks a size that has not been set yet.
     */
    private long size = -1;
    private String thumbnailUri;
    private OcrStatus ocrStatus = OcrStatus.NOT_SCHEDULED;
    private Language language;
    private DocumentType documentType = DocumentType.UNKNOWN;
    private String ocrText;

    /**
     * Leaves id null, so setId() has to be called before any equality or hashing.
     */
    public Document() {
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object instanceof Document) {
            Document another = (Document) object;
            // Two documents with the same id are equal even if name, status or text differ, so
            // updated copies replace older ones in sets.
            return id.equals(another.id);
        }
        return false;
    }

    public long getDate() {
        return date;
    }

    @NotNull
    public DocumentType getDocumentType() {
        return documentType;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public Language getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    @NotNull
    public OcrStatus getOcrStatus() {
        return ocrStatus;
    }

    public String getOcrText() {
        return ocrText;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public long getSize() {
        return size;
    }

    public String getThumbnailUri() {
        return thumbnailUri;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDocumentType(@NotNull DocumentType documentType) {
        this.documentType = documentType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(@Nullable Language language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOcrStatus(@NotNull OcrStatus ocrStatus) {
        this.ocrStatus = ocrStatus;
    }

    public void setOcrText(String ocrText) {
        this.ocrText = ocrText;
    }

    public void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setThumbnailUri(String thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    @Override
    public String toString() {
        // ocrText is left out, so a long recognized text does not flood the output.
        return "Document{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", date=" + date +
                ", pagesCount=" + pagesCount +
                ", size=" + size +
                ", thumbnailUri='" + thumbnailUri + '\'' +
                ", ocrStatus=" + ocrStatus +
                ", language=" + language +
                ", documentType=" + documentType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor must read back exactly; a
     * change here needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.date);
        dest.writeInt(this.pagesCount);
        dest.writeLong(this.size);
        dest.writeString(this.thumbnailUri);
        // writeValue accepts null, so the nullable language survives the round trip.
        dest.writeValue(this.ocrStatus);
        dest.writeValue(this.language);
        dest.writeValue(this.documentType);
        dest.writeString(this.ocrText);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; a mismatch would shift every later
     * value.
     */
    protected Document(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.date = in.readLong();
        this.pagesCount = in.readInt();
        this.size = in.readLong();
        this.thumbnailUri = in.readString();
        this.ocrStatus = (OcrStatus) in.readValue(OcrStatus.class.getClassLoader());
        this.language = (Language) in.readValue(Language.class.getClassLoader());
        this.documentType = (DocumentType) in.readValue(DocumentType.class.getClassLoader());
        this.ocrText = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild Documents from a Parcel.
     */
    public static final Parcelable.Creator<Document> CREATOR = new DocumentCreator();
}
