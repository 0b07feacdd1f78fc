/*
 * Drawable that spins a wrapped drawable around the wrapped drawable's own centre. A ValueAnimator
 * built in the constructor sweeps an integer angle from 0 to 359 without end.
 * RotationUpdateListener stores each value in the rotation field and invalidates the drawable.
 * draw() then rotates the canvas by that angle around the pivot set in onBoundsChange.
 */
package com.valvatia.sip.ui.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class RotatingDrawable extends Drawable implements Animatable {
   private final Drawable drawable;
   /**
    * Space, in pixels, at the right edge; the wrapped drawable's centre sits inset/2 from the
    * right.
    */
   private final int inset;
   private float pivotX;
   private float pivotY;
   /**
    * Milliseconds per full turn; it is initialised before the constructor body runs, so
    * initAnimator sees 1000.
    */
   private int duration = 1000;
   private ValueAnimator animator;
   /**
    * Package-private so that RotationUpdateListener can write it; it starts at 0, so draw() before
    * the first update does not unbox null.
    */
   Integer rotation;
   private boolean running;

   public RotatingDrawable(Drawable drawable, int inset) {
      this.rotation = Integer.valueOf(0);
      this.running = false;
      this.drawable = drawable;
      this.inset = inset;
      this.initAnimator();
   }

   @Override
   public void draw(@NonNull Canvas canvas) {
      // save and restore keep the rotation from affecting anything drawn on the canvas afterwards.
      canvas.save();
      canvas.rotate((float)this.rotation.intValue(), this.pivotX, this.pivotY);
      this.drawable.draw(canvas);
      canvas.restore();
   }

   @Override
   public int getIntrinsicHeight() {
      return this.drawable.getIntrinsicHeight();
   }

   @Override
   public int getIntrinsicWidth() {
      return this.drawable.getIntrinsicWidth();
   }

   @Override
   public int getOpacity() {
      // Translucent, since the rotated content can leave transparent areas.
      return PixelFormat.TRANSLUCENT;
   }

   @Override
   public boolean isRunning() {
      return this.running;
   }

   @Override
   protected void onBoundsChange(Rect bounds) {
      super.onBoundsChange(bounds);
      // Example: bounds of 200x48, an inset of 40 and a 24x24 drawable give left 200-20-12=168 and
      // top 24-12=12. The drawable then spans 168,12 to 192,36, and the pivot below is 180,24, its
      // centre. Fractions are truncated by the int cast.
      int left = (int)((float)bounds.width() - (float)this.inset / 2.0F - (float)this.drawable.getIntrinsicWidth() / 2.0F);
      int top = (int)((float)bounds.height() / 2.0F - (float)this.drawable.getIntrinsicHeight() / 2.0F);
      this.drawable.setBounds(left, top, this.drawable.getIntrinsicWidth() + left, top + this.drawable.getIntrinsicHeight());
      this.pivotX = (float)bounds.width() - (float)this.inset / 2.0F;
      this.pivotY = (float)bounds.height() / 2.0F;
   }

   @Override
   public void setAlpha(int alpha) {
      this.drawable.setAlpha(alpha);
   }

   @Override
   public void setColorFilter(@Nullable ColorFilter filter) {
   }

   @Override
   public void start() {
      // Guarded by running, so repeated start() or stop() calls neither restart nor re-end the
      // animator.
      if(!this.isRunning()) {
         this.running = true;
         this.animator.start();
      }

   }

   @Override
   public void stop() {
      if(this.isRunning()) {
         this.running = false;
         this.animator.end();
      }

   }

   /**
    * Applies at once to the existing animator as well as being stored.
    */
   public void setDuration(int duration) {
      this.duration = duration;
      this.animator.setDuration(duration);
   }

   private void initAnimator() {
      // Runs from 0 to 359 and restarts forever, so 360 never repeats the 0 frame.
      this.animator = ValueAnimator.ofInt(new int[]{0, 359});
      this.animator.setDuration(this.duration);
      this.animator.setRepeatCount(ValueAnimator.INFINITE);
      this.animator.setRepeatMode(ValueAnimator.RESTART);
      this.animator.addUpdateListener(new RotationUpdateListener(this));
   }
}
