/*
 * Saves a view's translation, scale, rotation and alpha as a six-element float array in its tag
 * and restores them later. It also computes the uniform scale that fits an image, rotated about
 * its centre, into a view's padded content area. The save and restore methods share the index
 * fields, so write and read order must match. The nested listeners run end-of-animation work once
 * per start.
 */
package app.animation

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.ActionMode
import android.view.View
import kotlin.math.min

/**
 * Helpers for saving and restoring a view's transformation and for computing
 * the scale that fits a (rotated) image into a view.
 */
object ViewTransformer {

    val initialTranslation: Float = 0f
    val fallbackTranslation: Float = 0f

    var initialScale = 1f
        private set
    var fallbackScale = 1f
        private set

    // Positions of the saved values in the array stored as the view's tag
    private val translationXIndex = 0
    private var translationYIndex = 1
    private var scaleXIndex = 2
    private var scaleYIndex = 3
    private var rotationIndex = 4
    private var alphaIndex = 5


    var actionModeCallback: ActionMode.Callback = EmptyActionModeCallback()

    fun restoreViewState(view: View) {
        // A null tag leaves the view unchanged. A tag that is not a FloatArray throws
        // IllegalStateException, so the tag must hold only what saveViewState stored.
        view.tag?.let {
            val prevValues = (it as? FloatArray) ?: throw IllegalStateException()
            view.translationX = prevValues[translationXIndex]
            view.translationY = prevValues[translationYIndex]
            view.scaleX = prevValues[scaleXIndex]
            view.scaleY = prevValues[scaleYIndex]
            view.rotation = prevValues[rotationIndex]
            view.alpha = prevValues[alphaIndex]
        }
    }


    fun getVisibleRect(view: View): Rect {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return rect
    }

    fun saveViewState(view: View) {
        view.tag = floatArrayOf(
            view.translationX,
            view.translationY,
            view.scaleX,
            view.scaleY,
            view.rotation,
            view.alpha
        )
    }


    fun runWhenPreDrawn(view: View, runnable: Runnable) {
        view.viewTreeObserver.addOnPreDrawListener(PreDrawRemovingListener(runnable, view))
    }

    fun computeScaleForBitmap(bitmap: Bitmap?, view: View, rotation: Float): Float {
        // A missing bitmap yields fallbackScale instead of a computed fit.
        if (bitmap == null) return fallbackScale
        return computeFitScale(
            view,
            rotation,
            RectF(0F, 0F, bitmap.width.toFloat(), bitmap.height.toFloat())
        )
    }

    fun computeScaleForDrawable(drawable: Drawable?, view: View, rotation: Float): Float {
        if (drawable == null) return fallbackScale
        return computeFitScale(
            view,
            rotation,
            RectF(0F, 0F, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        )
    }

    @JvmStatic
    fun computeFitScale(view: View, rotation: Float, imageBounds: RectF): Float {
        // Padding is subtracted, so the image is fitted to the content area, not the full view
        // size.
        val viewBounds = RectF(0F, 0F,
            (view.width - view.paddingLeft - view.paddingRight).toFloat(),
            (view.height - view.paddingBottom - view.paddingTop).toFloat())

        val matrix = Matrix()
        // mapRect replaces imageBounds with the axis-aligned box around the rotated rectangle,
        // which changes the caller's RectF; a 200x100 image rotated 90 degrees becomes a 100x200
        // box.
        matrix.setRotate(rotation, imageBounds.centerX(), imageBounds.centerY())
        matrix.mapRect(imageBounds)
        matrix.reset()
        // FILL maps the box onto the view bounds with separate x and y scales, which are read back
        // from the matrix values below.
        matrix.setRectToRect(imageBounds, viewBounds, Matrix.ScaleToFit.FILL)

        val values = FloatArray(9)
        matrix.getValues(values)

        // The smaller of the two scales keeps the whole box inside the view: fitting 100x200 into
        // 400x400 gives 4 and 2, so 2 is returned.
        return min(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y])
    }


    open class OnceAnimatorListener : Animator.AnimatorListener {

        /**
         * Guards against more than one end callback for a single run.
         */
        private var hasEnded = false

        override fun onAnimationEnd(animation: Animator) {
            // Further end callbacks after the first are ignored until onAnimationStart clears the
            // flag for the next run.
            if (hasEnded) return
            onAnimationEndOnce(animation)
            hasEnded = true
        }

        open fun onAnimationEndOnce(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {
            hasEnded = false
        }

    }

    class LayerTypeAnimatorListener (private val view: View) : OnceAnimatorListener() {

        /**
         * The layer type is captured when the listener is built, so it must be created before
         * anything else changes the view's layer.
         */
        private val layerType = view.layerType

        override fun onAnimationEndOnce(animation: Animator) {
            view.setLayerType(layerType, null)
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            // The hardware layer is set for the animation's duration and replaced by the captured
            // type once the animation ends.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

    }

}
