/*
 * Image field view that inflates view_field_image into this RelativeLayout. setImage replaces
 * whatever bitmap iv_document showed before, and the !! throws if the layout lacks that id.
 */
package com.valvatia.sip.ui.data

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout

import com.valvatia.sip.config.R

class FieldImageView constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_field_image, this, true)
    }

    fun setImage(bitmap: Bitmap) {
        findViewById<ImageView>(R.id.iv_document)!!.setImageBitmap(bitmap)
    }

}
