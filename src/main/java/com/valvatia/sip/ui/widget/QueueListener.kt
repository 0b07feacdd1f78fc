/*
 * Listener attached to a ProgressView transition that moves its animation queue on.
 */
package com.valvatia.sip.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Keeps a ProgressView's transitions one after another: when the running one (the queue's head)
 * ends, it leaves the queue and the next one starts.
 */
internal class QueueListener(private val view: ProgressView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // poll removes the head and gives null, without throwing, when the queue is already empty.
        view.animationQueue.poll()
        view.playFirst()
    }
}
