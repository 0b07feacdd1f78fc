package com.valvatia.sip.util

import android.text.TextPaint
import android.text.style.URLSpan

internal class URLSpanNoUnderline(url: String) : URLSpan(url) {
    override fun updateDrawState(state: TextPaint) {
        // super applies the link color and underline first, and the underline is cleared
        // afterwards, so this order matters.
        super.updateDrawState(state)
        state.isUnderlineText = false
    }
}
