/*
 * Container view that only inflates view_data_review_action into itself and adds no methods.
 * Anything its buttons do comes from that layout or from code outside this class.
 */
package com.valvatia.sip.ui.data

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.valvatia.sip.config.R

class ViewDataReviewActionButtons constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_data_review_action, this, true)
    }

}
