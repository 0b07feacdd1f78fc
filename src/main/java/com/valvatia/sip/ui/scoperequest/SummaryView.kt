/*
 * Declares a LinearLayout subclass with no behavior of its own, which can be built from XML
 * attributes.
 */
package com.valvatia.sip.ui.scoperequest

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SummaryView (context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
