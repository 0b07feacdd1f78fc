/*
 * Animation listener for LoadingView's check image: only the end of the fade-in does anything,
 * setting the image alpha to fully opaque.
 */
package com.valvatia.sip.ui.widget;

import android.view.animation.Animation;

class CheckFadeInListener implements Animation.AnimationListener {
   final LoadingView view;

   @Override
   public void onAnimationEnd(Animation animation) {
      // The check was hidden through its image alpha; once it has faded in it stays shown.
      this.view.checkView.setImageAlpha(255);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   CheckFadeInListener(LoadingView view) {
      this.view = view;
   }
}
