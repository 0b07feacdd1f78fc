/*
 * Row view that inflates capture_item into itself and switches which of its texts and status icons
 * are shown. Each status setter hides all four icons before showing one, so at most one icon is
 * visible afterwards, and then hands its text to setStatusMessage. setAddTitle puts the row into
 * an add state by hiding the title, description and status. setDescription brings the description
 * back and hides the add title.
 */
package com.valvatia.sip.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.valvatia.sip.config.R
import com.valvatia.sip.util.TextUtil

class CaptureItemView constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.capture_item, this, true)
    }

    @Suppress("UNUSED")
    fun setTitle(title :String) {
        // Made visible here because setAddTitle hides it; the text is shown upper-cased.
        findViewById<TextView>(R.id.text_title)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.text_title)!!.text = title.toUpperCase()
    }

    @Suppress("UNUSED")
    fun setDescription(description : String) {
        findViewById<TextView>(R.id.text_description)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.text_description)!!.text = description
        findViewById<TextView>(R.id.text_add_title)!!.visibility = View.GONE
    }

    @Suppress("UNUSED")
    fun setAddTitle(title: String) {
        // Clearing the icons keeps the add state free of any earlier status.
        hideStatusIcons()
        findViewById<TextView>(R.id.text_add_title)!!.text = title
        findViewById<TextView>(R.id.text_add_title)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.text_description)!!.visibility = View.GONE
        findViewById<TextView>(R.id.text_title)!!.visibility = View.GONE
        findViewById<TextView>(R.id.text_status)!!.visibility = View.GONE
    }

    @Suppress("UNUSED")
    fun setStatusVerified(message: String) {
        hideStatusIcons()
        findViewById<ImageView>(R.id.image_verified)!!.visibility = View.VISIBLE
        setStatusMessage(message)
    }

    @Suppress("UNUSED")
    fun setStatusCaptured(message: String) {
        hideStatusIcons()
        findViewById<ImageView>(R.id.image_captured)!!.visibility = View.VISIBLE
        setStatusMessage(message)
    }

    @Suppress("UNUSED")
    fun setStatusPending(message: String) {
        hideStatusIcons()
        findViewById<ImageView>(R.id.image_pending)!!.visibility = View.VISIBLE
        setStatusMessage(message)
    }

    @Suppress("UNUSED")
    fun setStatusFailed(message: String) {
        hideStatusIcons()
        findViewById<ImageView>(R.id.image_failed)!!.visibility = View.VISIBLE
        setStatusMessage(message)
    }

    /**
     * Passing true strips all four compound drawables from the description. Passing false leaves
     * them as they are and does not restore ones removed earlier.
     */
    @Suppress("UNUSED")
    fun setInline(inline: Boolean) {
        if (inline) {
            findViewById<TextView>(R.id.text_description)!!.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * Hides every status icon; each caller then shows the one it wants.
     */
    private fun hideStatusIcons() {
        findViewById<ImageView>(R.id.image_verified)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.image_captured)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.image_pending)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.image_failed)!!.visibility = View.GONE
    }

    /**
     * An empty message hides the status line rather than showing a blank one. Any other message is
     * passed through TextUtil.fromHtml before it is set.
     */
    private fun setStatusMessage(message: String) {
        if (message.isEmpty()) {
            findViewById<TextView>(R.id.text_status)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.text_status)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.text_status)!!.text =
                    TextUtil.fromHtml(message)
        }
    }

    enum class Status {
        VERIFIED, CAPTURED, FAILED, PENDING, BLANK
    }
}
