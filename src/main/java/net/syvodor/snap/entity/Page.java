/*
 * Holds one snapped page and flattens it to a Parcel. writeToParcel and the CREATOR must handle
 * the fields in the same order: id, polygon, rotation, then filter.
 */
package net.syvodor.snap.entity;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import app.sdk.image.filter.ImageFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * A snapped page: its id (the name of its folder in the page store), the document polygon found on
 * it, how it is turned and which image filter optimizes it.
 */
public class Page implements Parcelable {

    /** The images a page keeps in the page store. */
    public enum ImageType {
        /**
         * Each constant carries the file name its image is stored under, read through getFileName.
         */
        ORIGINAL("original_image"),
        OPTIMIZED("document_image"),
        OPTIMIZED_PREVIEW("document_image_preview");

        private final String fileName;

        ImageType(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }
    }

    /** Clockwise turn of the page. */
    public enum RotationType {
        ROTATION_0(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);

        private final int degrees;

        RotationType(int degrees) {
            this.degrees = degrees;
        }

        public int getDegrees() {
            return degrees;
        }
    }

    private final String id;
    private List<PointF> polygon;
    /**
     * Starts at ROTATION_0. There is no setter, so only the CREATOR below replaces it.
     */
    private RotationType rotationType = RotationType.ROTATION_0;
    /**
     * Starts at ImageFilter.NONE. Like rotationType, it is only replaced when a page is read from
     * a Parcel.
     */
    private ImageFilter optimizationType = ImageFilter.NONE;

    public Page(String id, List<PointF> polygon) {
        this.id = id;
        this.polygon = polygon;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes made through it change this page.
     */
    public List<PointF> getPolygon() {
        return polygon;
    }

    public void setPolygon(List<PointF> polygon) {
        this.polygon = polygon;
    }

    public RotationType getRotationType() {
        return rotationType;
    }

    public ImageFilter getOptimizationType() {
        return optimizationType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeTypedList(polygon);
        // Enums are written as ordinals: ROTATION_180 goes out as 2 and comes back as values()[2].
        // Reordering the constants changes what each int means.
        dest.writeInt(rotationType.ordinal());
        dest.writeInt(optimizationType.ordinal());
    }

    public static final Parcelable.Creator<Page> CREATOR = new Parcelable.Creator<Page>() {
        @Override
        public Page createFromParcel(Parcel in) {
            String id = in.readString();
            // A fresh ArrayList is filled here, so the read page never shares its polygon list
            // with the page that was written.
            List<PointF> polygon = new ArrayList<>();
            in.readTypedList(polygon, PointF.CREATOR);
            Page page = new Page(id, polygon);
            // The ints must be read in the order they were written, rotation before filter, or
            // each would index the wrong enum.
            page.rotationType = RotationType.values()[in.readInt()];
            page.optimizationType = ImageFilter.values()[in.readInt()];
            return page;
        }

        @Override
        public Page[] newArray(int size) {
            return new Page[size];
        }
    };
}
