/*
 * Fade-out listener for LoadingView: when it ends, the view is set GONE so it no longer takes
 * layout space, and an optional callback is told that it is hidden.
 */
package com.valvatia.sip.ui.widget;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
   final LoadingView view;
   final LoadingView.HideViewAnimationListener listener;

   @Override
   public void onAnimationEnd(Animation animation) {
      // The view stays hidden after its fade-out; a null listener is allowed.
      this.view.setVisibility(View.GONE);
      if(this.listener != null) {
         // Runs after the visibility change, so the callback already sees the view as GONE.
         this.listener.onHidden();
      }
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   HideAnimationListener(LoadingView view, LoadingView.HideViewAnimationListener listener) {
      this.view = view;
      this.listener = listener;
   }
}
