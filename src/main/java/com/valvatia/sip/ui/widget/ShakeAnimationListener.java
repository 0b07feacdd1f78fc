/*
 * Listener for PinView's shake animation; only its end matters, when it calls clear on the view,
 * while start and repeat do nothing.
 */
package com.valvatia.sip.ui.widget;

import android.view.animation.Animation;

class ShakeAnimationListener implements Animation.AnimationListener {
   final PinView view;

   @Override
   public void onAnimationEnd(Animation animation) {
      // A rejected code is shaken, then emptied so it can be entered again.
      this.view.clear();
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   ShakeAnimationListener(PinView view) {
      this.view = view;
   }
}
