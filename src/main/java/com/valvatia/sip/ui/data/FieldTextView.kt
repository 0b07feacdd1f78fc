/*
 * Label and value row that inflates view_field_text into itself. setLabel and setValue each write
 * straight into their TextView, in any order, and the !! throws if the layout lacks tv_label or
 * tv_value.
 */
package com.valvatia.sip.ui.data

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.valvatia.sip.config.R

class FieldTextView constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_field_text, this, true)
    }

    fun setLabel(label: String) {
        findViewById<TextView>(R.id.tv_label)!!.text = label
    }

    fun setValue(value: String) {
        findViewById<TextView>(R.id.tv_value)!!.text = value
    }

}
