/*
 * Removes ScanEditActivity's loading overlay from its parent view once its hide animation has
 * finished.
 */
package com.valvatia.sip.ui.scanflow.edit

import android.view.ViewGroup
import com.valvatia.sip.ui.widget.LoadingView

internal class RemoveViewOnHideListener(private val activity: ScanEditActivity) : LoadingView.HideViewAnimationListener {
    override fun onHidden() {
        (activity.loadingView.parent as ViewGroup).removeView(activity.loadingView)
    }
}
