/*
 * Runnable that replaces an EditPolygonImageView's horizontal and vertical line sets with copies
 * of given source lines. For each direction it deep-copies every Line2D and stores the view's
 * polygonHelper.scaleLines result in the 2D list. It then rebuilds the editable segment list from
 * the same copies. Horizontal lines are handled first, then vertical, and the view's lists are
 * changed in place.
 */
package net.syvodor.snap.ui;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.syvodor.snap.lib.detector.Line2D;

class LineCopyTask implements Runnable {
    final EditPolygonImageView view;
    /**
     * Raw lists; each element is cast to Line2D, so any other element type fails with
     * ClassCastException when run.
     */
    final List horizontalSourceLines;
    final List verticalSourceLines;

    LineCopyTask(EditPolygonImageView view, List horizontalSourceLines, List verticalSourceLines) {
        this.view = view;
        this.horizontalSourceLines = horizontalSourceLines;
        this.verticalSourceLines = verticalSourceLines;
    }

    @Override
    public void run() {
        Iterator iterator;
        // New PointF objects keep the view from sharing point instances with the source lines, so
        // later edits on either side do not leak across.
        ArrayList horizontalCopies = new ArrayList(this.horizontalSourceLines.size());
        iterator = this.horizontalSourceLines.iterator();

        while (iterator.hasNext()) {
            Line2D line = (Line2D) iterator.next();
            horizontalCopies.add(new Line2D(new PointF(line.getStart().x, line.getStart().y), new PointF(line.getEnd().x, line.getEnd().y)));
        }

        // Clearing before addAll replaces the old lines; without it, lines from earlier runs would
        // stay alongside the new ones.
        this.view.horizontalLines2D.clear();
        this.view.horizontalLines2D.addAll(this.view.polygonHelper.scaleLines(horizontalCopies));
        // Segments are rebuilt from scratch to match the new copies one for one.
        this.view.horizontalLines.clear();
        iterator = horizontalCopies.iterator();

        while (iterator.hasNext()) {
            Line2D line = (Line2D) iterator.next();
            // Inner-class instance bound to this view.
            EditPolygonImageView.EditLineSegment segment = this.view.new EditLineSegment();
            segment.setPoints(line.getStart(), line.getEnd());
            this.view.horizontalLines.add(segment);
        }

        // Same copy, scale and rebuild steps as the horizontal pass, applied to the vertical
        // lists.
        ArrayList verticalCopies = new ArrayList(this.verticalSourceLines.size());
        iterator = this.verticalSourceLines.iterator();

        while (iterator.hasNext()) {
            Line2D line = (Line2D) iterator.next();
            verticalCopies.add(new Line2D(new PointF(line.getStart().x, line.getStart().y), new PointF(line.getEnd().x, line.getEnd().y)));
        }

        // Cleared before refilling so the vertical set holds only this run's lines.
        this.view.verticalLines2D.clear();
        this.view.verticalLines2D.addAll(this.view.polygonHelper.scaleLines(verticalCopies));
        this.view.verticalLines.clear();
        iterator = verticalCopies.iterator();

        while (iterator.hasNext()) {
            Line2D line = (Line2D) iterator.next();
            EditPolygonImageView.EditLineSegment segment = this.view.new EditLineSegment();
            segment.setPoints(line.getStart(), line.getEnd());
            this.view.verticalLines.add(segment);
        }

    }
}
