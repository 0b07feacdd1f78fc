/*
 * List of the four unit-square corners in the order (0,0), (1,0), (1,1), (0,1), each closing to
 * the next.
 */
package net.syvodor.snap.ui;

import android.graphics.PointF;

import java.util.ArrayList;

final class DefaultCornerList extends ArrayList<PointF> {

    DefaultCornerList() {
        add(new PointF(0, 0));
        add(new PointF(1, 0));
        add(new PointF(1, 1));
        add(new PointF(0, 1));
    }
}
