/*
 * Upload progress panel that inflates view_uploading into itself and switches between an uploading
 * layout and an error layout. setup puts it in the uploading state with zero progress, and show
 * attaches it to a parent with a fade-in. Both state switches go through ProgressView's queued
 * doTransition. Button clicks are forwarded to the no-argument callbacks given to the listener
 * setters.
 */
package com.valvatia.sip.ui.widget

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.valvatia.sip.config.R

typealias OnCloseButtonPressed = () -> Unit
typealias OnTryAgainButtonPressed = () -> Unit

class UploadingView(context: Context, attrs: AttributeSet?) : ProgressView(context, attrs) {

    /**
     * Each getter calls findViewById on every access instead of caching the view, and the !!
     * throws if the inflated layout lacks that id.
     */
    private val progress_bar: ProgressBar get() = findViewById<ProgressBar>(R.id.progress_bar)!!
    private val layout_uploading: ViewGroup get() = findViewById<ViewGroup>(R.id.layout_uploading)!!
    private val layout_uploading_error: ViewGroup get() = findViewById<ViewGroup>(R.id.layout_uploading_error)!!
    private val button_close: View get() = findViewById<View>(R.id.button_close)!!
    private val button_try_again: View get() = findViewById<View>(R.id.button_try_again)!!

    /**
     * Inflates into this view itself (attachToRoot true), so the ids above resolve against it.
     */
    init {
        val inflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_uploading, this, true)
        setup()
    }

    fun setup() {
        progress_bar.progress = 0
        layout_uploading.alpha = 1.0f
        layout_uploading_error.alpha = 0.0f
    }

    fun show(parentView: ViewGroup, duration: Long){
        parentView.addView(this)
        val animation = android.view.animation.AlphaAnimation(0f, 1f)
        animation.duration = duration
        this.startAnimation(animation)
    }

    fun showUploadFailed() {
        doTransition(layout_uploading, layout_uploading_error)
        // Progress is cleared at once while the fade is still queued or running, so a later upload
        // starts from zero.
        progress_bar.progress = 0
    }

    fun showError() {
        doTransition(layout_uploading_error, layout_uploading)
    }

    fun setCloseListener(onCloseButtonPressed: OnCloseButtonPressed) {
        button_close.setOnClickListener { onCloseButtonPressed() }
    }

    fun setTryAgainListener(onTryAgainButtonPressed: OnTryAgainButtonPressed) {
        button_try_again.setOnClickListener { onTryAgainButtonPressed() }
    }

    fun setProgress(progress: Int) {
        // The animated setProgress(int, boolean) overload exists only from API 24 (N); older
        // devices jump straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progress_bar.setProgress(progress, true)
        } else {
            progress_bar.setProgress(progress)
        }
    }
}
