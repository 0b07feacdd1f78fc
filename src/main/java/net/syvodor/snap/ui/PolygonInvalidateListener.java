/*
 * Animator update listener that invalidates a PolygonView on every frame. It drives redraws for
 * animations whose changing value, such as a paint's alpha, the view does not watch on its own.
 */
package net.syvodor.snap.ui;

import android.animation.ValueAnimator;

class PolygonInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    final PolygonView polygonView;

    PolygonInvalidateListener(PolygonView polygonView) {
        this.polygonView = polygonView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.polygonView.invalidate();
    }
}
