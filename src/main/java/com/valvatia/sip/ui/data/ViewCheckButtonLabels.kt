/*
 * Row view that only inflates view_check_buttons_labels into itself. It has no methods, so all its
 * content and behaviour come from that layout.
 */
package com.valvatia.sip.ui.data

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.valvatia.sip.config.R

class ViewCheckButtonLabels constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_check_buttons_labels, this, true)
    }

}
