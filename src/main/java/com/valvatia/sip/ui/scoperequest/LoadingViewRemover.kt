/*
 * Removes a LoadingView from its parent ViewGroup once the view's hide animation reports that it
 * has finished.
 */
package com.valvatia.sip.ui.scoperequest

import android.view.ViewGroup
import com.valvatia.sip.ui.widget.LoadingView

internal class LoadingViewRemover(private val loadingView: LoadingView) : LoadingView.HideViewAnimationListener {
    override fun onHidden() {
        val parent = loadingView.parent
        (parent as ViewGroup).removeView(loadingView)
    }
}
