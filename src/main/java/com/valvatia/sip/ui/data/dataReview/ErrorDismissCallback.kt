/*
 * A single shared listener instance; onClick accepts a null view and does nothing.
 */
package com.valvatia.sip.ui.data.dataReview

import android.view.View

/**
 * The confirm button's listener while it is off: taps do nothing.
 */
object ErrorDismissCallback : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
