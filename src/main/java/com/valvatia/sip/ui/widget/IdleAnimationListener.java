/*
 * Animator listener for LoadingButton's return to idle: when the fade-out ends it stops the
 * spinner, and a cancelled animator also reaches its end, so the spinner stops then too.
 */
package com.valvatia.sip.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class IdleAnimationListener extends AnimatorListenerAdapter {
   final LoadingButton button;

   @Override
   public void onAnimationEnd(Animator animator) {
      // The spinner stops turning once it has faded out; it exists once the button has been drawn.
      if(this.button.spinner != null) {
         this.button.spinner.stop();
      }
   }

   IdleAnimationListener(LoadingButton button) {
      this.button = button;
   }
}
