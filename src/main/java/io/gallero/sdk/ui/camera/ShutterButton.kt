/*
 * A camera shutter control that inflates a layout holding a manual button and an auto button and
 * shows one at a time. XML attributes read at construction pass the manual drawable and the four
 * colors to the public setters. In auto mode two image views spin in opposite directions on
 * endless linear animators. These are built on attach, started by showAutoButton and cancelled by
 * showManualButton and on detach, so the view must be attached before showAutoButton runs.
 */
package io.gallero.sdk.ui.camera

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.annotation.ColorInt
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.view.animation.LinearInterpolator
import net.syvodor.snap.R

class ShutterButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val outerDuration: Int
    private val innerDuration: Int
    private lateinit var innerAnimator: ObjectAnimator
    private lateinit var outerAnimator: ObjectAnimator

    init {
        LayoutInflater.from(context).inflate(R.layout.shutter_button, this, true)

        // The try/finally recycles the TypedArray even if one of the setters throws.
        val a = context.theme.obtainStyledAttributes(
                attrs, R.styleable.ShutterButton, 0, 0)

        try {
            val shutterButtonManualImage = a.getDrawable(R.styleable.ShutterButton_shutterButtonManualImage)
            shutterButtonManualImage?.let { setManualButtonDrawable(it) }

            // A color of 0 is treated as unset and skipped, so a fully transparent color given in
            // XML is ignored as well.
            val shutterButtonManualOuterColor = a.getColor(R.styleable.ShutterButton_shutterButtonManualOuterColor, 0)
            if (shutterButtonManualOuterColor != 0) {
                setShutterButtonManualOuterColor(shutterButtonManualOuterColor)
            }

            val shutterButtonManualInnerColor = a.getColor(R.styleable.ShutterButton_shutterButtonManualInnerColor, 0)
            if (shutterButtonManualInnerColor != 0) {
                setShutterButtonManualInnerColor(shutterButtonManualInnerColor)
            }

            val shutterButtonAutoOuterColor = a.getColor(R.styleable.ShutterButton_shutterButtonAutoOuterColor, 0)
            if (shutterButtonAutoOuterColor != 0) {
                setShutterButtonAutoOuterColor(shutterButtonAutoOuterColor)
            }

            val shutterButtonAutoInnerColor = a.getColor(R.styleable.ShutterButton_shutterButtonAutoInnerColor, 0)
            if (shutterButtonAutoInnerColor != 0) {
                setShutterButtonAutoInnerColor(shutterButtonAutoInnerColor)
            }

        } finally {
            a.recycle()
        }
        // One full turn takes 3600 ms for the outer view and 2500 ms for the inner one; both are
        // vals, so they must be assigned in init.
        outerDuration = 3600
        innerDuration = 2500
    }

    private fun setupAnimators() {
        // The inner view turns 0 to 360 degrees and the outer view 360 to 0, each restarting
        // forever at constant speed, so the two rings turn against each other.
        innerAnimator = ObjectAnimator.ofFloat(findViewById<AppCompatImageView>(R.id.take_picture_auto_inner),
                "rotation", 0f, 360f)
        innerAnimator.repeatCount = ObjectAnimator.INFINITE
        innerAnimator.repeatMode = ObjectAnimator.RESTART
        innerAnimator.duration = innerDuration.toLong()
        innerAnimator.interpolator = LinearInterpolator()

        outerAnimator = ObjectAnimator.ofFloat(findViewById<AppCompatImageView>(R.id.take_picture_auto_outer),
                "rotation", 360f, 0f)
        outerAnimator.repeatCount = ObjectAnimator.INFINITE
        outerAnimator.repeatMode = ObjectAnimator.RESTART
        outerAnimator.duration = outerDuration.toLong()
        outerAnimator.interpolator = LinearInterpolator()
    }

    private fun startAnimators() {
        innerAnimator.start()
        outerAnimator.start()
    }

    private fun cancelAnimators() {
        innerAnimator.cancel()
        outerAnimator.cancel()
    }

    /**
     * The lateinit animators exist only after onAttachedToWindow has run.
     */
    fun showAutoButton() {
        findViewById<FrameLayout>(R.id.takePictureManualBtn).visibility = View.GONE
        findViewById<FrameLayout>(R.id.takePictureAutoBtn).visibility = View.VISIBLE

        startAnimators()
    }

    fun showManualButton() {
        findViewById<FrameLayout>(R.id.takePictureManualBtn).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.takePictureAutoBtn).visibility = View.GONE

        cancelAnimators()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so each attach replaces the animators with new ones bound to the
        // current child views.
        setupAnimators()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the infinite animators so they stop while the view is detached.
        if (innerAnimator.isRunning) innerAnimator.cancel()
        if (outerAnimator.isRunning) outerAnimator.cancel()
    }

    fun setManualButtonDrawable(drawable: Drawable) {
        findViewById<AppCompatImageView>(R.id.take_picture_manual).setImageDrawable(drawable)
    }

    fun setShutterButtonAutoInnerColor(@ColorInt color: Int) {
        // Tints both auto icons, inner and outer, with this color; the auto outer color goes to
        // the button background instead.
        findViewById<AppCompatImageView>(R.id.take_picture_auto_outer).setColorFilter(color)
        findViewById<AppCompatImageView>(R.id.take_picture_auto_inner).setColorFilter(color)
    }

    /**
     * mutate() comes before setColor so that only this button's background changes, not other
     * drawables loaded from the same resource; the background must be a GradientDrawable or the
     * cast throws.
     */
    fun setShutterButtonAutoOuterColor(@ColorInt color: Int) {
        ((findViewById<FrameLayout>(R.id.takePictureAutoBtn).background as GradientDrawable).mutate() as GradientDrawable)
                .setColor(color)
    }

    fun setShutterButtonManualInnerColor(@ColorInt color: Int) {
        findViewById<AppCompatImageView>(R.id.take_picture_manual).setColorFilter(color)
    }

    /**
     * Works like the auto outer color, but on the manual button's background.
     */
    fun setShutterButtonManualOuterColor(@ColorInt color: Int) {
        ((findViewById<FrameLayout>(R.id.takePictureManualBtn).background as GradientDrawable).mutate() as GradientDrawable)
                .setColor(color)
    }
}
