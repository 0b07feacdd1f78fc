/*
 * Update listener that copies each animated Integer angle into the owning RotatingDrawable's
 * rotation field and calls invalidateSelf() so the drawable's callback redraws it.
 */
package com.valvatia.sip.ui.widget;

import android.animation.ValueAnimator;

class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   final RotatingDrawable owner;

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      this.owner.rotation = (Integer)animator.getAnimatedValue();
      this.owner.invalidateSelf();
   }

   RotationUpdateListener(RotatingDrawable owner) {
      this.owner = owner;
   }
}
