/*
 * Bundles the result of creating a page: the id, the corner polygon and the detector's result,
 * held in final fields and handed back exactly as given.
 */
package io.gallero.sdk.persistence;

import android.graphics.PointF;

import net.syvodor.snap.lib.detector.DetectionResult;

import java.util.List;

/**
 * A page created in the page storage: its id, the document polygon found on it (the unit square when
 * no document was looked for) and the detector's result.
 */
public final class Page {
    private final String pageId;
    private final List<PointF> polygon;
    private final DetectionResult detectionResult;

    /**
     * No argument is checked, so a null id, polygon or result reaches the getters unchanged.
     */
    public Page(String pageId, List<PointF> polygon, DetectionResult detectionResult) {
        this.pageId = pageId;
        this.polygon = polygon;
        this.detectionResult = detectionResult;
    }

    public String getPageId() {
        return pageId;
    }

    /**
     * Returns the caller's list, not a copy, so adding or moving a point through either reference
     * changes this page's polygon.
     */
    public List<PointF> getPolygon() {
        return polygon;
    }

    public DetectionResult getDetectionResult() {
        return detectionResult;
    }
}
