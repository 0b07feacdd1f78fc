/*
 * Declares a FrameLayout subclass that adds no drawing or layout of its own: it holds two
 * package-visible fields for listeners in its package to use, and a one-method callback for the
 * end of a stage.
 */
package com.valvatia.sip.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A loading view in two stages around a button, as its animation listeners read it: the button
 * that they enable again, and whether the result animation has finished.
 */
public class TwoStagesLoadingView extends FrameLayout {
    View button;
    boolean animationFinished;

    /**
     * Only the two-argument constructor exists, the one used when a layout is inflated from XML,
     * so code that calls new TwoStagesLoadingView(context) does not compile.
     */
    public TwoStagesLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told when a stage's animation is over. */
    public interface AnimationListener {
        void onAnimationComplete();
    }
}
