/*
 * Animator listener that, when the animation ends, notifies the AnimationListener and then sets
 * the view's animationFinished flag.
 */
package com.valvatia.sip.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ResultAnimatorListener extends AnimatorListenerAdapter {
   final TwoStagesLoadingView view;
   final TwoStagesLoadingView.AnimationListener listener;

   @Override
   public void onAnimationEnd(Animator animator) {
      // The listener must not be null; it runs before the flag is set, so it still sees
      // animationFinished as false.
      this.listener.onAnimationComplete();
      this.view.animationFinished = true;
   }

   ResultAnimatorListener(TwoStagesLoadingView view, TwoStagesLoadingView.AnimationListener listener) {
      this.view = view;
      this.listener = listener;
   }
}
