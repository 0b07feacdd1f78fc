/*
 * Animator listener that, when an animation ends, re-enables the loading view's button and then
 * tells the optional AnimationListener, if one was given, that the animation is complete.
 */
package com.valvatia.sip.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class EnableAnimatorListener extends AnimatorListenerAdapter {
   final TwoStagesLoadingView view;
   final TwoStagesLoadingView.AnimationListener listener;

   @Override
   public void onAnimationEnd(Animator animator) {
      this.view.button.setEnabled(true);
      if(this.listener != null) {
         this.listener.onAnimationComplete();
      }

   }

   EnableAnimatorListener(TwoStagesLoadingView view, TwoStagesLoadingView.AnimationListener listener) {
      this.view = view;
      this.listener = listener;
   }
}
