/*
 * Listener for one ProgressView transition, given the layout coming in, the layout going out and
 * an optional callback.
 */
package com.valvatia.sip.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * A ProgressView transition: the incoming layout is shown when its fade starts, the outgoing one
 * is taken out of the layout when the whole transition ends, and then the completion handler runs.
 */
internal class TransitionListener(private val inLayout: ViewGroup, private val outLayout: ViewGroup,
                                  private val completionHandler: (() -> Unit)?) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        // Made visible at the start so the fade-in has something to show.
        inLayout.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // GONE rather than INVISIBLE, so the old layout no longer takes space before the handler
        // runs.
        outLayout.visibility = View.GONE
        completionHandler?.invoke()
    }
}
