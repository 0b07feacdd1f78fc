/*
 * Orders four points by coordinate sums and differences: the smallest x+y is top-left, the largest
 * x+y bottom-right, the largest x−y top-right and the largest y−x bottom-left.
 */
package com.valvatia.sip.scanflow.corners;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Puts the four corners of a detected document in a fixed order: top-left, top-right,
 * bottom-right, bottom-left (y grows downwards).
 */
public final class QuadCornerSorter {

    public List<PointF> sortCorners(List<PointF> corners) {
        // Any other count, an empty list included, comes back as a copy in the given order.
        if (corners.size() != 4) {
            return new ArrayList<>(corners);
        }
        // For (0,0),(10,0),(10,10),(0,10) the sums pick (0,0) and (10,10), x−y picks (10,0) and
        // y−x picks (0,10); because the comparisons are strict, a tie keeps the earlier point.
        PointF topLeft = corners.get(0), topRight = corners.get(0), bottomRight = corners.get(0), bottomLeft = corners.get(0);
        for (PointF p : corners) {
            if (p.x + p.y < topLeft.x + topLeft.y) topLeft = p;
            if (p.x + p.y > bottomRight.x + bottomRight.y) bottomRight = p;
            if (p.x - p.y > topRight.x - topRight.y) topRight = p;
            if (p.y - p.x > bottomLeft.y - bottomLeft.x) bottomLeft = p;
        }
        return new ArrayList<>(Arrays.asList(topLeft, topRight, bottomRight, bottomLeft));
    }
}
