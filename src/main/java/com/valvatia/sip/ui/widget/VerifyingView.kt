/*
 * Verification result panel that inflates view_verifying into itself and spins a wheel while
 * checking. It then fades to one outcome layout: failed, manual review, done or retry done. Every
 * outcome runs through ProgressView's queued doTransition starting from layout_verifying, and each
 * adds a fade of the wheel image alongside the layout fade-out. showDone and showRetryDone set
 * their texts before queuing the transition, so the text is already in place when the layout fades
 * in. Clicks go to no-argument callbacks registered through the listener setters, and
 * setCloseListener uses the callback type declared with UploadingView.
 */
package com.valvatia.sip.ui.widget

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.valvatia.sip.config.R

/**
 * Each click callback takes no arguments and returns nothing; the aliases only name its role.
 */
typealias OnContactSupportPressed = () -> Unit
typealias OnGoToDashboardPressed = () -> Unit
typealias OnGoToPartnerPressed = () -> Unit
typealias OnNotifyByEmailPressed = () -> Unit
typealias OnRetryPressed = () -> Unit

class VerifyingView(context: Context, attrs: AttributeSet?) : ProgressView(context, attrs) {

    /**
     * Each getter calls findViewById on every access, and the !! throws if view_verifying has no
     * view with that id.
     */
    private val image_wheel: ImageView get() = findViewById<ImageView>(R.id.image_wheel)!!
    private val layout_verifying: ViewGroup get() = findViewById<ViewGroup>(R.id.layout_verifying)!!
    private val layout_failed: ViewGroup get() = findViewById<ViewGroup>(R.id.layout_failed)!!
    private val layout_manual: ViewGroup get() = findViewById<ViewGroup>(R.id.layout_manual)!!
    private val layout_done: ViewGroup get() = findViewById<ViewGroup>(R.id.layout_done)!!
    private val layout_retry_done: ViewGroup get() = findViewById<ViewGroup>(R.id.layout_retry_done)!!
    private val text_done_title: TextView get() = findViewById<TextView>(R.id.text_done_title)!!
    private val text_retry_done_title: TextView get() = findViewById<TextView>(R.id.text_retry_done_title)!!
    private val text_retry_done_description: TextView get() = findViewById<TextView>(R.id.text_retry_done_description)!!
    private val button_retry_done: TextView get() = findViewById<TextView>(R.id.button_retry_done)!!
    private val text_failed_contact_support: View get() = findViewById<View>(R.id.text_failed_contact_support)!!
    private val button_close: View get() = findViewById<View>(R.id.button_close)!!
    private val text_retry_done_dashboard: View get() = findViewById<View>(R.id.text_retry_done_dashboard)!!
    private val button_notify_by_email: View get() = findViewById<View>(R.id.button_notify_by_email)!!
    private val button_failed_retry: View get() = findViewById<View>(R.id.button_failed_retry)!!

    /**
     * Builds a new animator on each call, so every transition gets its own instance. Its 500 ms
     * matches the layout fade-out it plays with, so the wheel disappears together with
     * layout_verifying.
     */
    private fun fadeWheelOutAnimation(): ObjectAnimator = ObjectAnimator.ofInt(
            image_wheel, "imageAlpha", 255, 0)
            .apply { duration = 500 }

    init {
        val inflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_verifying, this, true)
        setup()
    }

    fun show(parentView: ViewGroup, duration: Long){
        parentView.addView(this)
        val animation = android.view.animation.AlphaAnimation(0f, 1f)
        animation.duration = duration
        this.startAnimation(animation)
    }

    fun setup() {
        layout_verifying.visibility = View.VISIBLE
        // The rotation is a view animation on image_wheel, separate from the imageAlpha animator,
        // so the wheel keeps spinning while it fades out.
        val rotate = AnimationUtils.loadAnimation(context, R.anim.animation_rotate)
        image_wheel.startAnimation(rotate)
    }

    fun showVerifyingFailed() {
        doTransition(layout_verifying, layout_failed,
                fadeOutAnimations = listOf(fadeWheelOutAnimation()))
    }

    fun showManual() {
        doTransition(layout_verifying, layout_manual,
                fadeOutAnimations = listOf(fadeWheelOutAnimation()))
    }


    fun showDone(partnerName: String?, completionHandler: () -> Unit) {
        // A non-null partnerName is formatted into verifying_done_title; null selects
        // verifying_done_title_no_partner instead.
        val doneText = partnerName?.let { context.getString(R.string.verifying_done_title, it) }
                ?: context.getString(R.string.verifying_done_title_no_partner)
        text_done_title.text = doneText
        // Only this outcome passes a completionHandler, which goes to the TransitionListener that
        // doTransition attaches.
        doTransition(layout_verifying, layout_done,
                completionHandler = completionHandler, fadeOutAnimations = listOf(fadeWheelOutAnimation()))
    }

    fun showRetryDone(serviceName: String, partnerName: String) {
        // serviceName goes into the title, and partnerName into both the description and the
        // button label.
        text_retry_done_title.text = context.getString(R.string.verifying_retry_done_title, serviceName)
        text_retry_done_description.text = context.getString(R.string.verifying_retry_done_description, partnerName)
        button_retry_done.text = context.getString(R.string.verifying_retry_done_button, partnerName)
        doTransition(layout_verifying, layout_retry_done,
                fadeOutAnimations = listOf(fadeWheelOutAnimation()))
    }


    /**
     * Each setter replaces any earlier click listener on its view, because setOnClickListener
     * keeps only one.
     */
    fun setContactSupportListener(onContactSupportPressed: OnContactSupportPressed) {
        text_failed_contact_support.setOnClickListener { onContactSupportPressed() }
    }

    fun setCloseListener(onCloseButtonPressed: OnCloseButtonPressed) {
        button_close.setOnClickListener { onCloseButtonPressed() }
    }

    fun setDashboardListener(onGoToDashboardPressed: OnGoToDashboardPressed) {
        text_retry_done_dashboard.setOnClickListener { onGoToDashboardPressed() }
    }

    fun setGoToPartnerListener(onGoToPartnerPressed: OnGoToPartnerPressed) {
        button_retry_done.setOnClickListener { onGoToPartnerPressed() }
    }

    fun setNotifyByEmailListener(onNotifyByEmailPressed: OnNotifyByEmailPressed) {
        button_notify_by_email.setOnClickListener { onNotifyByEmailPressed() }
    }

    fun setRetryListenter(onRetryPressed: OnRetryPressed) {
        button_failed_retry.setOnClickListener { onRetryPressed() }
    }

}
