/*
 * Animator listener that, when the animation ends, enables the loading view's button and then
 * notifies the AnimationListener, which must be non-null or this end callback throws.
 */
package com.valvatia.sip.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowContentListener extends AnimatorListenerAdapter {
   final TwoStagesLoadingView view;
   final TwoStagesLoadingView.AnimationListener listener;

   @Override
   public void onAnimationEnd(Animator animator) {
      this.view.button.setEnabled(true);
      this.listener.onAnimationComplete();
   }

   ShowContentListener(TwoStagesLoadingView view, TwoStagesLoadingView.AnimationListener listener) {
      this.view = view;
      this.listener = listener;
   }
}
