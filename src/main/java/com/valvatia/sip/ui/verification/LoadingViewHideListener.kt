/*
 * Removes a LoadingView from its parent ViewGroup once the view reports that its hide animation
 * has finished.
 */
package com.valvatia.sip.ui.verification

import android.view.ViewGroup
import com.valvatia.sip.ui.widget.LoadingView

internal class LoadingViewHideListener(private val view: LoadingView) : LoadingView.HideViewAnimationListener {
    override fun onHidden() {
        (view.parent as ViewGroup).removeView(view)
    }
}
