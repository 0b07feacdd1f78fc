/*
 * Review row that shows a label and a value, with two buttons that mark the value correct or
 * incorrect. Taps reach the private toggles through the companion functions. The toggles flip the
 * correct and incorrect flags, repaint both buttons and then report the resulting State to
 * onStateChangeListener. The two flags are never both true after a toggle, and
 * setChangeEnabled(false) freezes them.
 */
package com.valvatia.sip.ui.data

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.valvatia.sip.config.R

class FieldTextViewReview constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_field_text_review, this, true)
        // Listeners are attached here, and both buttons start in the grey, unselected look, which
        // matches the false flags below.
        findViewById<ImageView>(R.id.image_correct)!!.setOnClickListener(FieldReviewFirstClickListener(this))
        findViewById<ImageView>(R.id.image_incorrect)!!.setOnClickListener(FieldReviewSecondClickListener(this))

        findViewById<ImageView>(R.id.image_correct)!!.background = ContextCompat.getDrawable(context, R.drawable.btn_data_check_gray)
        findViewById<ImageView>(R.id.image_correct)!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_check_grey))

        findViewById<ImageView>(R.id.image_incorrect)!!.background = ContextCompat.getDrawable(context, R.drawable.btn_data_check_gray)
        findViewById<ImageView>(R.id.image_incorrect)!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_cross_grey))
    }

    companion object {
        /** The click listeners' entry points to the private toggles. */
        @JvmStatic fun handleFirstClick(view: FieldTextViewReview) = view.toggleCorrect()
        @JvmStatic fun handleSecondClick(view: FieldTextViewReview) = view.toggleIncorrect()
    }

    enum class State {
        CORRECT, INCORRECT, NOT_SET
    }

    /**
     * correct and incorrect mirror the button looks; each toggle clears the other flag when it
     * sets its own.
     */
    private var correct = false
    private var incorrect = false
    /**
     * While false, both toggles return at once, so neither look changes and the listener is not
     * called.
     */
    private var changeEnabled = true

    /**
     * Receives CORRECT, INCORRECT or NOT_SET after every accepted tap; if it is null, the report
     * is skipped.
     */
    @Suppress("UNUSED")
    var onStateChangeListener: ((state: State) -> Unit)? = null

    fun setChangeEnabled(enabled: Boolean) {
        this.changeEnabled = enabled
    }

    fun setLabel(label: String) {
        findViewById<TextView>(R.id.tv_label)!!.text = label
    }

    fun setValue(value: String) {
        findViewById<TextView>(R.id.tv_value)!!.text = value
    }

    /**
     * Example: with both flags false, tapping correct turns it green and reports CORRECT. Tapping
     * incorrect next turns it red, clears correct and reports INCORRECT. Tapping incorrect again
     * greys it and reports NOT_SET.
     */
    private fun toggleCorrect() {
        if (!changeEnabled) return

        correct = !correct
        setCorrect(correct)
        // Turning correct on must also clear incorrect, in both look and flag, or both buttons
        // could appear selected.
        if (correct) {
            setIncorrect(false)
            this.incorrect = false
            this.onStateChangeListener?.invoke(State.CORRECT)
        } else {
            this.onStateChangeListener?.invoke(State.NOT_SET)
        }
    }

    /**
     * Only repaints the button; the caller sets the flag.
     */
    private fun setCorrect(checked: Boolean) {
        if (checked) {
            findViewById<ImageView>(R.id.image_correct)!!.background = ContextCompat.getDrawable(context, R.drawable.btn_data_check_green)
            findViewById<ImageView>(R.id.image_correct)!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_verified_yes_check_white))
        } else {
            findViewById<ImageView>(R.id.image_correct)!!.background = ContextCompat.getDrawable(context, R.drawable.btn_data_check_gray)
            findViewById<ImageView>(R.id.image_correct)!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_check_grey))
        }
    }

    private fun toggleIncorrect() {
       // Mirrors toggleCorrect, with the roles of the two buttons swapped.
       if (!changeEnabled) return

        this.incorrect = !this.incorrect
        setIncorrect(this.incorrect)
        if (this.incorrect) {
            setCorrect(false)
            this.correct = false
            this.onStateChangeListener?.invoke(State.INCORRECT)
        } else {
            this.onStateChangeListener?.invoke(State.NOT_SET)
        }
    }

    private fun setIncorrect(checked: Boolean) {
        if (checked) {
            findViewById<ImageView>(R.id.image_incorrect)!!.background = ContextCompat.getDrawable(context, R.drawable.btn_data_check_red)
            findViewById<ImageView>(R.id.image_incorrect)!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_cross_white))
        } else {
            findViewById<ImageView>(R.id.image_incorrect)!!.background = ContextCompat.getDrawable(context, R.drawable.btn_data_check_gray)
            findViewById<ImageView>(R.id.image_incorrect)!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_cross_grey))
        }
    }
}
