/*
 * Animator listener for LoadingButton's loading state: the spinner starts when the fade-in starts,
 * so it is already turning while it becomes visible.
 */
package com.valvatia.sip.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SpinnerFadeInListener extends AnimatorListenerAdapter {
   final LoadingButton button;

   @Override
   public void onAnimationStart(Animator animator) {
      // The spinner starts turning as it fades in; it exists once the button has been drawn.
      if(this.button.spinner != null) {
         this.button.spinner.start();
      }
   }

   SpinnerFadeInListener(LoadingButton button) {
      this.button = button;
   }
}
