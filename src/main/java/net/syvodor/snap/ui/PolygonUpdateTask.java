/*
 * Runnable that hands one detected frame to PolygonView.updatePolygon, letting the update be
 * posted to the view's message queue from whichever thread delivered the result.
 */
package net.syvodor.snap.ui;

import net.syvodor.snap.camera.ContourDetectorFrameHandler;

class PolygonUpdateTask implements Runnable {
    final PolygonView polygonView;
    final ContourDetectorFrameHandler.DetectedFrame frame;

    PolygonUpdateTask(PolygonView polygonView, ContourDetectorFrameHandler.DetectedFrame frame) {
        this.polygonView = polygonView;
        this.frame = frame;
    }

    @Override
    public void run() {
        this.polygonView.updatePolygon(this.frame);
    }
}
