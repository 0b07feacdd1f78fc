/*
 * Reacts to the end of the wheel's fade-out by stopping whatever animation is still on the wheel,
 * making its image fully transparent and then reporting completion; start and repeat events are
 * ignored.
 */
package com.valvatia.sip.ui.widget;

import android.view.animation.Animation;

class WheelFadeOutListener implements Animation.AnimationListener {
   final LoadingView view;
   final LoadingView.LoadingCompletedAnimationListener listener;

   @Override
   public void onAnimationEnd(Animation animation) {
      // The wheel stays hidden once it has faded out, and its rotation stops; then the completion
      // is reported.
      this.view.wheelView.clearAnimation();
      this.view.wheelView.setImageAlpha(0);
      // Called last, so the listener already sees the wheel stopped and hidden when it is told.
      this.listener.onCompleted();
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   WheelFadeOutListener(LoadingView view, LoadingView.LoadingCompletedAnimationListener listener) {
      this.view = view;
      this.listener = listener;
   }
}
