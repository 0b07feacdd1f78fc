/*
 * Base layout that plays fade transitions between child layouts through a queue. doTransition
 * builds a set that fades one layout out and then another in, attaches a TransitionListener and
 * hands the set to enqueue. enqueue adds the set to animationQueue with a QueueListener, but
 * starts it at once only if the queue was empty. Sets added while others are queued wait, and
 * playFirst starts whichever set is at the head.
 */
package com.valvatia.sip.ui.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import java.util.ArrayDeque

abstract class ProgressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Synchronized so two callers cannot both find the queue empty and start overlapping sets;
     * with one set already queued, size is 1 and the new set is only appended.
     */
    @Synchronized private fun enqueue(queuedAnimation: AnimatorSet) {

        if (animationQueue.size == 0) {
            register(queuedAnimation)
            queuedAnimation.start()
        } else {
            register(queuedAnimation)
        }
    }

    protected fun doTransition(outLayout: ViewGroup, inLayout: ViewGroup,
                               completionHandler: (() -> Unit)? = null,
                               fadeOutAnimations: List<Animator>? = null,
                               fadeInAnimations: List<Animator>? = null) {
        val fadeOut = ObjectAnimator.ofFloat(outLayout, "alpha", 1f, 0f)
        val fadeIn = ObjectAnimator.ofFloat(inLayout, "alpha", 0f, 1f)

        fadeOut.duration = 500
        fadeIn.duration = 500

        val animatorSet = AnimatorSet()
        animatorSet.play(fadeOut).before(fadeIn)
        // Each extra animator starts together with fadeOut or fadeIn; the list returned by map is
        // discarded, and only the play calls matter.
        fadeOutAnimations?.map {
            animatorSet.play(fadeOut).with(it)
        }
        fadeInAnimations?.map {
            animatorSet.play(fadeIn).with(it)
        }
        animatorSet.addListener(TransitionListener(inLayout, outLayout, completionHandler))
        enqueue(animatorSet)
    }

    internal val animationQueue: ArrayDeque<AnimatorSet> = ArrayDeque()

    private fun register(queuedAnimation: AnimatorSet) {
        queuedAnimation.addListener(QueueListener(this))
        animationQueue.add(queuedAnimation)
    }

    fun playFirst() {
        if (animationQueue.size > 0) {
            animationQueue.peek().start()
        }
    }

}
