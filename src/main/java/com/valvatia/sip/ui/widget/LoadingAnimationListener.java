/*
 * View-animation listener that reports completion to an optional
 * TwoStagesLoadingView.AnimationListener when the animation ends; start and repeat events are
 * ignored, so a repeating animation never notifies once per cycle.
 */
package com.valvatia.sip.ui.widget;

import android.view.animation.Animation;

class LoadingAnimationListener implements Animation.AnimationListener {
   final TwoStagesLoadingView view;
   final TwoStagesLoadingView.AnimationListener listener;

   @Override
   public void onAnimationEnd(Animation animation) {
      // A null listener is allowed and simply skipped.
      if(this.listener != null) {
         this.listener.onAnimationComplete();
      }
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   LoadingAnimationListener(TwoStagesLoadingView view, TwoStagesLoadingView.AnimationListener listener) {
      this.view = view;
      this.listener = listener;
   }
}
